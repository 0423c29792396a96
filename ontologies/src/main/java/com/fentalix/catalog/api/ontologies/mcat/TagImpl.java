/*
 * Maps a Tag onto one subject node of an RDF4J Model. It covers the Tag's own commit link and the
 * versionedDistribution links inherited from Version. Every accessor builds its predicate IRI from
 * a literal string and routes values through the valueConverterRegistry. Getters that return typed
 * objects keep only targets that appear as subjects in the model, while the _resource getters
 * return every stored value.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

public class TagImpl extends ThingImpl implements MCAT_Thing,Tag,Version,Thing {
 
	public TagImpl (Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry){
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}
	
	public TagImpl (String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry){
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}
	
	/**
	 * Returns a Commit only when the linked node is itself a subject in the model. A link to an
	 * IRI with no statements of its own gives empty here, but getCommit_resource still returns it.
	 */
	@Override
	public Optional<Commit> getCommit() throws OrmException {
			Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#commit"));
			if (value.isPresent() && getModel().subjects().contains(value.get())) {
				return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Commit.class));
			} else {
				return Optional.empty();
			}
	}
	/**
	 * No subject check is made, so this can report a commit link that getCommit hides.
	 */
	@Override
	public Optional<Resource> getCommit_resource() throws OrmException {
			Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#commit"));
			if (value.isPresent()) {
				return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
			} else {
				return Optional.empty();
			}
	}
	@Override
	public void setCommit(Commit commit) throws OrmException {
		setProperty(valueConverterRegistry.convertType(commit, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#commit"));
	}
	@Override
	public boolean clearCommit() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#commit"));
	}
	/**
	 * Converts the Distribution to an RDF value and adds it under catalog#versionedDistribution.
	 * The method returns whatever addProperty reports.
	 */
	@Override
	public boolean addVersionedDistribution(Distribution versionedDistribution) throws OrmException {
		return addProperty(valueConverterRegistry.convertType(versionedDistribution, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}
	@Override
	public boolean removeVersionedDistribution(Distribution versionedDistribution) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(versionedDistribution, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}
	/**
	 * Drops each value that is not a subject in the model before conversion. If a tag links to
	 * distributions D1 and D2 and only D1 has its own triples, only D1 is returned.
	 */
	@Override
	public Set<Distribution> getVersionedDistribution() throws OrmException {
			Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
			value.removeIf((val) -> !getModel().subjects().contains(val));
			return valueConverterRegistry.convertValues(value, this, Distribution.class);
	}
	/**
	 * Keeps every linked value, so it can return more nodes than getVersionedDistribution.
	 */
	@Override
	public Set<Resource> getVersionedDistribution_resource() throws OrmException {
			Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
			return valueConverterRegistry.convertValues(value, this, Resource.class);
	}
	/**
	 * The whole set is converted in one call to convertTypes, then passed to setProperties under
	 * the same predicate that the getters read.
	 */
	@Override
	public void setVersionedDistribution(Set<Distribution> versionedDistributions) throws OrmException {
		setProperties(valueConverterRegistry.convertTypes(versionedDistributions, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}
	@Override
	public boolean clearVersionedDistribution() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#versionedDistribution"));
	}
}
