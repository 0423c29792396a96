/*
 * OSGi component that builds Revision views over RDF nodes and registers under three service
 * interfaces. Because it is immediate, it is activated once its dependencies are met rather than
 * on first use. The constructor hands the interface and RevisionImpl to AbstractOrmFactory, and
 * this class supplies the type check and parent type list.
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

@Component(service = {OrmFactory.class, ValueConverter.class, RevisionFactory.class}, immediate = true)
public class RevisionFactory extends AbstractOrmFactory<Revision>{
 			    
	public  RevisionFactory()  {
		super(Revision.class, RevisionImpl.class);
	}
	
	// Wraps the resource only when the model holds the exact triple (resource, rdf:type,
	// catalog#Revision). A node typed only as prov:Entity gives empty. The type IRI comes from the
	// factory's own valueFactory, not from the parameter.
	@Override
	public Optional<Revision> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		if (!model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty()) {
			return Optional.of(new RevisionImpl(resource, model, valueFactory, valueConverterRegistry));
		}else{
			return Optional.empty();
		}
	
	}

	@Override
	public IRI getTypeIRI(){
		return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Revision");
	}
	// owl#Thing is added three times, but the HashSet keeps one copy. The returned set therefore
	// holds two IRIs: owl#Thing and prov#Entity.
	@Override
	public Set<IRI> getParentTypeIRIs (){
		Set<IRI> set = new HashSet<>(); 
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://www.w3.org/ns/prov#Entity"));
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		return set;	
	}

	
}
