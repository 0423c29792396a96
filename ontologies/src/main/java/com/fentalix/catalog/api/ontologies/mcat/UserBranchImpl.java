/*
 * Wraps one subject resource in a backing RDF model and reads and writes its catalog createdFrom
 * and head links through the ThingImpl property helpers. Each link has two getters. The typed
 * getter converts the object to Branch or Commit, but only when that object is itself a subject in
 * the same model. The _resource getter returns the raw object value without that check. Setters
 * convert the typed object back to a value with the converter registry before storing it.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * UserBranch Impl
 */
public class UserBranchImpl extends ThingImpl implements UserBranch, Branch, MCAT_Thing, Thing {

	public UserBranchImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}

	public UserBranchImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}

	public Optional<Branch> getCreatedFrom() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#createdFrom"));
		// If the stored object has no statements of its own in this model, empty is returned even
		// though the link exists; use getCreatedFrom_resource to read the bare reference.
		if(value.isPresent() && getModel().subjects().contains(value.get())) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Branch.class));
		} else {
			return Optional.empty();
		}
	}

	public Optional<Resource> getCreatedFrom_resource() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#createdFrom"));
		if(value.isPresent()) {
			// There is no subject check here, so a reference to a branch that is not described in
			// this model still comes back as a Resource.
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
		} else {
			return Optional.empty();
		}
	}

	public void setCreatedFrom(Branch createdFrom) throws OrmException {
		setProperty(valueConverterRegistry.convertType(createdFrom, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#createdFrom"));
	}

	public boolean clearCreatedFrom() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#createdFrom"));
	}

	public Optional<Commit> getHead() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head"));
		// Same rule as getCreatedFrom: a head commit not described in this model gives empty,
		// while getHead_resource still returns its reference.
		if(value.isPresent() && getModel().subjects().contains(value.get())) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Commit.class));
		} else {
			return Optional.empty();
		}
	}

	public Optional<Resource> getHead_resource() throws OrmException {
		Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head"));
		if(value.isPresent()) {
			return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
		} else {
			return Optional.empty();
		}
	}

	public void setHead(Commit head) throws OrmException {
		setProperty(valueConverterRegistry.convertType(head, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head"));
	}

	public boolean clearHead() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head"));
	}

}
