/*
 * Recognises resources typed as the catalog VersionedRDFRecord class in an RDF model and wraps
 * them as VersionedRDFRecordImpl objects, published as an OSGi component under the OrmFactory,
 * ValueConverter and VersionedRDFRecordFactory services. getExisting checks for the exact rdf:type
 * triple, and getParentTypeIRIs reports the parent class IRIs that go with it.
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

/**
 * VersionedRDFRecord OrmFactory
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, VersionedRDFRecordFactory.class } )
public class VersionedRDFRecordFactory extends AbstractOrmFactory<VersionedRDFRecord> {

	public VersionedRDFRecordFactory() {
		super(VersionedRDFRecord.class, VersionedRDFRecordImpl.class);
	}

	@Override
	public Optional<VersionedRDFRecord> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		// A resource typed only as VersionedRecord or Record, without the VersionedRDFRecord
		// triple, yields empty.
		return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new VersionedRDFRecordImpl(resource, model, valueFactory, valueConverterRegistry));
	}

	@Override
	public IRI getTypeIRI() {
		return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#VersionedRDFRecord");
	}

	@Override
	public Set<IRI> getParentTypeIRIs() {
		// Three IRIs are listed, with Record included alongside VersionedRecord. The HashSet keeps
		// no order, so callers must not rely on the insertion sequence.
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#VersionedRecord"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Record"));
		return set;
	}

}
