/*
 * Wraps a subject resource in a backing model as a Version and manages its set of
 * versionedDistribution links through the ThingImpl property helpers. Add and remove convert a
 * single Distribution to an RDF value first, while setVersionedDistribution converts a whole set.
 * The two getters differ in whether link targets must be described in the same model.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Version Impl
 */
public class VersionImpl extends ThingImpl implements Version, MCAT_Thing, Thing {

	public VersionImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}

	public VersionImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}

	public boolean addVersionedDistribution(Distribution versionedDistribution) throws OrmException {
		return addProperty(valueConverterRegistry.convertType(versionedDistribution, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}

	public boolean removeVersionedDistribution(Distribution versionedDistribution) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(versionedDistribution, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}

	public Set<Distribution> getVersionedDistribution() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
		// Drops objects that are not subjects of any statement in the model; for example, with
		// links to d1 and d2 where only d1 has triples here, the result holds only the
		// Distribution for d1.
		value.removeIf(r -> !(getModel().subjects().contains(r)));
		// The double cast through Set<?> recasts the converter's result to the element type the
		// interface promises.
		return (Set<Distribution>)(Set<?>) valueConverterRegistry.convertValues(value, this, Distribution.class);
	}

	public Set<Resource> getVersionedDistribution_resource() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
		// Unlike the typed getter, no subject filtering is applied, so in the d1 and d2 example
		// both resources are returned.
		return (Set<Resource>)(Set<?>) valueConverterRegistry.convertValues(value, this, Resource.class);
	}

	public void setVersionedDistribution(Set<Distribution> versionedDistribution) throws OrmException {
		setProperties(valueConverterRegistry.convertTypes(versionedDistribution, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}

	public boolean clearVersionedDistribution() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}

}
