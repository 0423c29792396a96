/*
 * Maps one RDF subject in a backing model onto typed accessors for a record with versions, a
 * latest version, a catalog and keywords. Each accessor builds a fixed catalog property IRI and
 * delegates to the inherited property helpers. The value converter registry turns typed objects
 * into RDF values on writes and turns RDF values back into typed objects on reads. For
 * object-valued properties, the typed getter keeps only values that also appear as a subject in
 * the model, while the _resource getter returns every stored value.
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
 * Serves as the default implementation named by VersionedRecord, with one instance answering the
 * record and versioned record accessors over the same subject.
 */
public class VersionedRecordImpl extends ThingImpl implements MCAT_Thing, Record, VersionedRecord, Thing{ 

	public VersionedRecordImpl(Resource subjectIri, Model backingModel, 
			ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}

	public VersionedRecordImpl(String subjectIriStr, Model backingModel,
			ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}

			
	@Override
	public Optional<Version> getLatestVersion() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
		
		// A latest version is returned only if its value is also a subject of some statement in
		// the model. For example, a reference to an IRI with no triples of its own gives empty
		// here, but getLatestVersion_resource returns it.
		if (value.isPresent() && getModel().subjects().contains(value.get())) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Version.class));
		}
		
		return Optional.empty();
	}
	
	@Override
	public Optional<Resource> getLatestVersion_resource() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
		
		// There is no subject check, so references to nodes the model does not describe are still
		// returned.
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
		// Converts the version to an RDF value and passes back the boolean from addProperty
		// unchanged.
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
		// Removes each value that never appears as a subject before conversion. With versions {v1,
		// v2} where only v1 has statements, the result is {v1}, while getVersion_resource gives
		// both.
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
		// The whole set is converted with convertTypes and given to setProperties in one call,
		// unlike addVersion, which handles a single value.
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
		
		// Applies the same subject check as getLatestVersion, so a catalog reference without
		// statements of its own yields empty here.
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
		
		// Keywords are literals, which can never be RDF subjects, so no subject filter is applied
		// before conversion.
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
