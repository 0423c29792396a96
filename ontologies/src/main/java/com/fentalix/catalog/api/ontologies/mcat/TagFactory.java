/*
 * OSGi component that builds Tag views. It is registered as an OrmFactory, a ValueConverter and
 * under its own class, and is started immediately. AbstractOrmFactory receives Tag and TagImpl,
 * and this class supplies the rdf:type check and the parent types.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.osgi.service.component.annotations.Component;

@Component(service = {OrmFactory.class, ValueConverter.class, TagFactory.class}, immediate = true)
public class TagFactory extends AbstractOrmFactory<Tag>{
 			    
	public  TagFactory()  {
		super(Tag.class, TagImpl.class);
	}
	
	// Succeeds only if the resource is directly typed catalog#Tag in the given model. A node typed
	// only catalog#Version yields empty, even though Tag extends Version.
	@Override
	public Optional<Tag> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		if (!model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty()) {
			return Optional.of(new TagImpl(resource, model, valueFactory, valueConverterRegistry));
		}else{
			return Optional.empty();
		}
	
	}

	@Override
	public IRI getTypeIRI(){
		return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Tag");
	}
	// Lists owl#Thing and catalog#Version as the parent types, matching the Version interface that
	// Tag extends.
	@Override
	public Set<IRI> getParentTypeIRIs (){
		Set<IRI> set = new HashSet<>(); 
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Version"));
		return set;	
	}

	
}
