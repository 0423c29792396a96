/*
 * Registers as an OSGi component that builds VersionedRecord views over RDF subjects, and is
 * offered as an ORM factory, as a value converter and under its own class. The constructor links
 * the VersionedRecord interface to VersionedRecordImpl. getExisting wraps only subjects already
 * typed as the catalog VersionedRecord class, and the type methods report that class along with
 * owl:Thing and catalog Record as its parents.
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

@Component( immediate = true, service = {OrmFactory.class, ValueConverter.class, VersionedRecordFactory.class} )
public class VersionedRecordFactory extends AbstractOrmFactory<VersionedRecord> {
	
	public VersionedRecordFactory() {
		super(VersionedRecord.class, VersionedRecordImpl.class);
	}

	@Override
	public Optional<VersionedRecord> getExisting(Resource resource, Model model, ValueFactory valueFactory,
			ValueConverterRegistry valueConverterRegistry) {
		//determine if there is an rdf:type specified for the entity, otw it's not our :VersionedRecord
		if (model.filter( resource, RDF.TYPE, getTypeIRI()).isEmpty()) {
			// For example, a subject typed only as catalog Record, with no VersionedRecord type
			// statement, gives empty here instead of a wrapper.
			return Optional.empty();
		}
		return Optional.of(new VersionedRecordImpl(resource, model, valueFactory, valueConverterRegistry));
	}
	
	
	@Override
	public IRI getTypeIRI() {
		return valueFactory.createIRI(VersionedRecord.TYPE);
	}
	
	@Override
	public Set<IRI> getParentTypeIRIs() {
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Record"));
		return set;
	}	
	
}
