/*
 * Exposes a merge request stored as an RDF subject through typed accessors, each tied to one
 * property IRI in the merge-requests namespace. Single-valued properties (source branch, target
 * branch, record, remove-source flag) are read with getProperty and turned into the requested Java
 * type by the value converter registry, or into an empty Optional when the property is absent.
 * Setters run the opposite path: convertType turns the Java object into an RDF value, then
 * setProperty stores it under the IRI. Assignee is the one multi-valued property, handled with
 * getProperties, addProperty, removeProperty and setProperties.
 */
package com.fentalix.catalog.api.ontologies.mergerequests;

import com.fentalix.catalog.api.ontologies.mcat.Branch;
import com.fentalix.catalog.api.ontologies.mcat.VersionedRDFRecord;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

/**
 * Every accessor rebuilds its predicate IRI with valueFactory.createIRI on each call, so a getter
 * and its setter must spell the IRI string identically or reads will not see writes.
 */
public class MergeRequestImpl extends ThingImpl implements MergeRequest, MergeRequests_Thing, Thing {
    
    /**
     * Hands the subject, backing model, factory and registry to ThingImpl, whose fields
     * valueFactory and valueConverterRegistry the accessors below rely on.
     */
    public MergeRequestImpl(Resource subjectIri, Model backingModel,
                            ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }
    
    /**
     * Same as the Resource constructor, but the subject is given as a string and passed to
     * ThingImpl unchanged.
     */
    public MergeRequestImpl(String subjectIriStr, Model backingModel,
                            ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }
    
    @Override
    public Optional<Branch> getSourceBranch() throws OrmException {
        // When a value exists it is converted to a Branch with this instance as the conversion
        // context; an absent property yields Optional.empty rather than an exception.
        Optional<Value> result = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
        if (result.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(result.get(),
                    this, Branch.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceBranch_resource() throws OrmException {
        // Reads the same sourceBranch value but converts it only to a Resource, giving callers the
        // branch identifier without building a Branch object.
        Optional<Value> result = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
        if (result.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(result.get(),
                    this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceBranch(Branch sourceBranch) throws OrmException {
        // Note the argument order of setProperty: the converted value comes first and the
        // predicate IRI second.
        setProperty(valueConverterRegistry.convertType(sourceBranch, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
    }

    @Override
    public boolean clearSourceBranch() {
        // Returns the boolean reported by clearProperty for the sourceBranch predicate.
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
    }

    @Override
    public boolean addAssignee(User assignee) throws OrmException {
        // Adds one assignee value next to any already present; the result is whatever addProperty
        // reports.
        return addProperty(valueConverterRegistry.convertType(assignee, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));

    }

    @Override
    public boolean removeAssignee(User assignee) throws OrmException {
        // The User is converted the same way as in addAssignee, so removal matches on the
        // converted RDF value.
        return removeProperty(valueConverterRegistry.convertType(assignee, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public Set<User> getAssignee() throws OrmException {
        // Collects every assignee value and converts each one to a User via convertValues.
        Set<Value> result = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
        return valueConverterRegistry.convertValues(result, this, User.class);
    }

    @Override
    public Set<Resource> getAssignee_resource() throws OrmException {
        Set<Value> result = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
        // Same assignee values as getAssignee, converted to Resources so only the identifiers are
        // returned.
        return valueConverterRegistry.convertValues(result, this, Resource.class);
    }

    @Override
    public void setAssignee(Set<User> assignee) throws OrmException {
        // convertTypes converts the whole set of Users before setProperties writes them under the
        // assignee predicate.
        setProperties(valueConverterRegistry.convertTypes(assignee, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public boolean clearAssignee() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public Optional<Branch> getTargetBranch() throws OrmException {
        // Mirrors getSourceBranch but reads the targetBranch predicate, so source and target are
        // stored as separate properties on the same subject.
        Optional<Value> result = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
        if (result.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(result.get(),
                    this, Branch.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getTargetBranch_resource() throws OrmException {
        // Returns the target branch identifier only, converted to a Resource.
        Optional<Value> result = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
        if (result.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(result.get(),
                    this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setTargetBranch(Branch targetBranch) throws OrmException {
        setProperty(valueConverterRegistry.convertType(targetBranch, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
    }

    @Override
    public boolean clearTargetBranch() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
    }

    @Override
    public Optional<VersionedRDFRecord> getOnRecord() throws OrmException {
        // Converts the onRecord value to a VersionedRDFRecord, the record this merge request
        // belongs to.
        Optional<Value> result = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
        if (result.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(result.get(),
                    this, VersionedRDFRecord.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getOnRecord_resource() throws OrmException {
        // Returns the record identifier as a Resource without building a VersionedRDFRecord.
        Optional<Value> result = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
        if (result.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(result.get(),
                    this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setOnRecord(VersionedRDFRecord onRecord) throws OrmException {
        setProperty(valueConverterRegistry.convertType(onRecord, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
    }

    @Override
    public boolean clearOnRecord() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
    }

    @Override
    public Optional<Boolean> getRemoveSource() throws OrmException {
        // Returning Optional<Boolean> lets callers tell an unset flag (empty) apart from an
        // explicit false.
        Optional<Value> result = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
        if (result.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(result.get(),
                    this, Boolean.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setRemoveSource(Boolean removeSource) throws OrmException {
        // The Boolean is converted to an RDF value by the registry before it is stored under
        // removeSource.
        setProperty(valueConverterRegistry.convertType(removeSource, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
    }

    @Override
    public boolean clearRemoveSource() {
        // Removes the removeSource value, after which getRemoveSource returns Optional.empty.
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
    }
}
