/*
 * OSGi component that builds UnversionedRecord views. It registers under three service interfaces
 * and starts immediately. The constructor passes the interface and UnversionedRecordImpl to
 * AbstractOrmFactory, which supplies the rest of the factory behaviour. This class adds the type
 * check and parent types.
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

@Component(service = {OrmFactory.class, ValueConverter.class, UnversionedRecordFactory.class}, immediate = true)
public class UnversionedRecordFactory extends AbstractOrmFactory<UnversionedRecord>{
 			    
	public  UnversionedRecordFactory()  {
		super(UnversionedRecord.class, UnversionedRecordImpl.class);
	}
	
	// Requires an explicit rdf:type catalog#UnversionedRecord triple on the resource. A node typed
	// only catalog#Record is not accepted and returns empty.
	@Override
	public Optional<UnversionedRecord> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		if (!model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty()) {
			return Optional.of(new UnversionedRecordImpl(resource, model, valueFactory, valueConverterRegistry));
		}else{
			return Optional.empty();
		}
	
	}

	@Override
	public IRI getTypeIRI(){
		return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#UnversionedRecord");
	}
	// Returns owl#Thing and catalog#Record, matching the Record interface that UnversionedRecord
	// extends.
	@Override
	public Set<IRI> getParentTypeIRIs (){
		Set<IRI> set = new HashSet<>(); 
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Record"));
		return set;	
	}

	
}
