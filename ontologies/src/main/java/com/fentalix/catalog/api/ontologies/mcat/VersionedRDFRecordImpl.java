/*
 * Maps one RDF subject in a backing model onto typed accessors for a record with branches, a
 * master branch, a tracked identifier, versions, a latest version, a catalog and keywords. Each
 * accessor builds a fixed catalog property IRI and calls the inherited property helpers
 * (getProperty, getProperties, setProperty, setProperties, addProperty, removeProperty,
 * clearProperty). Values pass through the value converter registry in both directions: typed
 * objects become RDF values on writes, and RDF values become typed objects on reads. Object-valued
 * getters come in pairs. The typed getter keeps only values that also appear as a subject in the
 * model, while the _resource getter returns whatever the property holds.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * One instance answers the accessors of the record, versioned record and versioned RDF record
 * interfaces together, all over the same subject and backing model.
 */
public class VersionedRDFRecordImpl extends ThingImpl implements MCAT_Thing, Record, VersionedRDFRecord, VersionedRecord, Thing{ 

	/**
	 * Wraps a subject given as a Resource, and hands the model, value factory and converter
	 * registry to the superclass, whose valueFactory and valueConverterRegistry fields every
	 * accessor below reads.
	 */
	public VersionedRDFRecordImpl(Resource subjectIri, Model backingModel, 
			ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}

	/**
	 * Same as the other constructor, but the subject arrives as an IRI string rather than a
	 * Resource.
	 */
	public VersionedRDFRecordImpl(String subjectIriStr, Model backingModel,
			ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}

	@Override
	public Optional<MasterBranch> getMasterBranch() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
		
		// A value is returned as a branch only when the model also holds statements with it as
		// subject. For example, if masterBranch points at an IRI with no triples of its own, this
		// returns empty, while getMasterBranch_resource still returns that IRI.
		if (value.isPresent() && getModel().subjects().contains(value.get())) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, MasterBranch.class));
		}
		
		return Optional.empty();
	}
	
	@Override
	public Optional<Resource> getMasterBranch_resource() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
		
		// There is no subject check here, so a reference to a node the model does not describe is
		// still returned as a Resource.
		if (value.isPresent()) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
		}
		
		return Optional.empty();
	}
			
	@Override
	public void setMasterBranch(MasterBranch arg) throws OrmException {
		// The registry converts the branch object to an RDF value first, and setProperty then
		// stores that value under the masterBranch property.
		setProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
	}
	
	@Override
	public boolean clearMasterBranch() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
	}

			
	@Override
	public boolean addBranch(Branch arg) throws OrmException {
		// The boolean result is passed straight back from addProperty, and likewise from
		// removeProperty in removeBranch.
		return addProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
	}
		
	@Override
	public boolean removeBranch(Branch arg) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
	}

	
	@Override
	public Set<Branch> getBranch() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
		// Drops each value that never appears as a subject in the model before conversion. With
		// branch values {b1, b2} where only b1 has statements of its own, the result holds only
		// b1, while getBranch_resource returns both.
		value.removeIf(item -> !getModel().subjects().contains(item));
		return valueConverterRegistry.convertValues(value, this, Branch.class);
	}
	
	@Override
	public Set<Resource> getBranch_resource() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}
				
	@Override
	public void setBranch(Set<Branch> arg) throws OrmException {
		// The whole set is converted with convertTypes and given to setProperties in one call,
		// whereas addBranch and removeBranch work on a single converted value.
		setProperties(valueConverterRegistry.convertTypes(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
	}

	@Override
	public boolean clearBranch() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
	}

			
	@Override
	public Optional<Resource> getTrackedIdentifier() throws OrmException {
		// The tracked identifier has no typed object form, so only this Resource read exists, and
		// it applies no subject check.
		Optional<Value> value = getProperty(
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#trackedIdentifier"));
		
		if (value.isPresent()) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
		}
		
		return Optional.empty();
	}
			
	@Override
	public void setTrackedIdentifier(Resource arg) throws OrmException {
		setProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#trackedIdentifier"));
	}
	
	@Override
	public boolean clearTrackedIdentifier() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#trackedIdentifier"));
	}

			
	@Override
	public Optional<Version> getLatestVersion() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
		
		// Applies the same subject check as getMasterBranch. A latest version reference with no
		// statements of its own yields empty here but is still returned by
		// getLatestVersion_resource.
		if (value.isPresent() && getModel().subjects().contains(value.get())) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Version.class));
		}
		
		return Optional.empty();
	}
	
	@Override
	public Optional<Resource> getLatestVersion_resource() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
		
		if (value.isPresent()) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
		}
		
		return Optional.empty();
	}
			
	@Override
	public void setLatestVersion(Version arg) throws OrmException {
		setProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
	}
	
	@Override
	public boolean clearLatestVersion() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
	}

			
	@Override
	public boolean addVersion(Version arg) throws OrmException {
		return addProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
	}
		
	@Override
	public boolean removeVersion(Version arg) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
	}

	
	@Override
	public Set<Version> getVersion() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
		// Applies the same subject filter as getBranch, so versions the model does not describe
		// are left out here but kept by getVersion_resource.
		value.removeIf(item -> !getModel().subjects().contains(item));
		return valueConverterRegistry.convertValues(value, this, Version.class);
	}
	
	@Override
	public Set<Resource> getVersion_resource() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}
				
	@Override
	public void setVersion(Set<Version> arg) throws OrmException {
		setProperties(valueConverterRegistry.convertTypes(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
	}

	@Override
	public boolean clearVersion() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
	}

			
	@Override
	public Optional<Catalog> getCatalog() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
		
		// The catalog is returned only if its value is also a subject in the model; a bare
		// reference shows up only through getCatalog_resource.
		if (value.isPresent() && getModel().subjects().contains(value.get())) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Catalog.class));
		}
		
		return Optional.empty();
	}
	
	@Override
	public Optional<Resource> getCatalog_resource() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
		
		if (value.isPresent()) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
		}
		
		return Optional.empty();
	}
			
	@Override
	public void setCatalog(Catalog arg) throws OrmException {
		setProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
	}
	
	@Override
	public boolean clearCatalog() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
	}

			
	@Override
	public boolean addKeyword(Literal arg) throws OrmException {
		return addProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}
		
	@Override
	public boolean removeKeyword(Literal arg) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}

	
	@Override
	public Set<Literal> getKeyword() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
		
		// Keywords are literals, which RDF never allows in subject position. For that reason this
		// getter applies no subject filter, which would otherwise remove every value.
		return valueConverterRegistry.convertValues(value, this, Literal.class);
	}
				
	@Override
	public void setKeyword(Set<Literal> arg) throws OrmException {
		// The set of literals is converted by the registry and stored under the keyword property
		// through setProperties.
		setProperties(valueConverterRegistry.convertTypes(arg, this),
		valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}

	@Override
	public boolean clearKeyword() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}
	
	
}
