/*
 * Recognises resources typed as the catalog Version class in an RDF model and wraps them as
 * VersionImpl objects, published as an OSGi component under three services. getExisting checks
 * only the exact rdf:type triple for Version, and getParentTypeIRIs lists owl:Thing as the sole
 * parent.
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
 * Version OrmFactory
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, VersionFactory.class } )
public class VersionFactory extends AbstractOrmFactory<Version> {

	public VersionFactory() {
		super(Version.class, VersionImpl.class);
	}

	@Override
	public Optional<Version> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		// A resource lacking its own rdf:type Version triple yields empty, whatever other types it
		// carries.
		return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new VersionImpl(resource, model, valueFactory, valueConverterRegistry));
	}

	@Override
	public IRI getTypeIRI() {
		return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Version");
	}

	@Override
	public Set<IRI> getParentTypeIRIs() {
		// A new mutable set is built on each call, so callers may change it without affecting
		// later calls.
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		return set;
	}

}
