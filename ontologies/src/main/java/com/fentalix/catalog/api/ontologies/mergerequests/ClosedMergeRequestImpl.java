/*
 * Exposes one RDF subject as a ClosedMergeRequest, reading and writing its properties as Java
 * values. Every accessor builds its property IRI from a literal string, calls the inherited
 * ThingImpl helpers on the backing model, and passes values through the ValueConverterRegistry in
 * either direction. Most single-valued properties get a typed getter, a _resource getter that
 * returns the raw node, a setter and a clear; assignee is multi-valued, and removeSource has no
 * _resource getter. The class keeps no fields of its own, so every read and write goes through the
 * subject and model given to the constructor.
 */
package com.fentalix.catalog.api.ontologies.mergerequests;

import com.fentalix.catalog.api.ontologies.mcat.Branch;
import com.fentalix.catalog.api.ontologies.mcat.Commit;
import com.fentalix.catalog.api.ontologies.mcat.VersionedRDFRecord;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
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

/**
 * Besides the MergeRequest accessors, it implements the two branch-title and two commit
 * properties, which MergeRequest itself does not declare.
 */
public class ClosedMergeRequestImpl extends ThingImpl implements ClosedMergeRequest, MergeRequest, MergeRequests_Thing, Thing {
    /**
     * Hands the subject, model, value factory and converter registry to ThingImpl; the accessors
     * below depend on them through valueFactory, valueConverterRegistry and the property helpers.
     */
    public ClosedMergeRequestImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
                                  ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Takes the subject as a string and hands it to ThingImpl unchanged.
     */
    public ClosedMergeRequestImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
                                  ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<String> getSourceBranchTitle() throws OrmException {
        // The predicate IRI is written out as a literal, not taken from a constant, so renaming it
        // means editing every accessor that uses it.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranchTitle"));
        // The converter is called only when a value is present, so an unset title never reaches
        // the registry.
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceBranchTitle_resource() throws OrmException {
        // Reads the same stored value as getSourceBranchTitle but converts it to a Resource
        // instead of a String, for callers that want the raw RDF node.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranchTitle"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceBranchTitle(String title) throws OrmException {
        // The registry converts the String to an RDF value, with this object as context, before
        // setProperty stores it under the predicate.
        setProperty(valueConverterRegistry.convertType(title, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranchTitle"));
    }

    @Override
    public boolean clearSourceBranchTitle() {
        // Passes clearProperty's boolean result through unchanged.
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranchTitle"));
    }

    @Override
    public Optional<String> getTargetBranchTitle() throws OrmException {
        // Mirrors the source-title getter on the targetBranchTitle predicate; the two titles are
        // separate properties, and setting one leaves the other untouched.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranchTitle"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getTargetBranchTitle_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranchTitle"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setTargetBranchTitle(String title) throws OrmException {
        // Stores through setProperty just like setSourceBranchTitle, but on the targetBranchTitle
        // predicate.
        setProperty(valueConverterRegistry.convertType(title, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranchTitle"));
    }

    @Override
    public boolean clearTargetBranchTitle() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranchTitle"));
    }

    @Override
    public Optional<Commit> getTargetCommit() throws OrmException {
        // The typed getter asks the registry for a Commit. Use getTargetCommit_resource when only
        // the identifier is needed, since it asks for a Resource and skips that conversion.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetCommit"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getTargetCommit_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetCommit"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setTargetCommit(Commit commit) throws OrmException {
        // Converts the Commit with convertType and stores only the resulting value under the
        // targetCommit predicate.
        setProperty(valueConverterRegistry.convertType(commit, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetCommit"));
    }

    @Override
    public boolean clearTargetCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetCommit"));
    }

    @Override
    public Optional<Commit> getSourceCommit() throws OrmException {
        // sourceCommit is read and converted exactly as targetCommit, but under its own predicate,
        // so the two commits are stored independently.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceCommit"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceCommit_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceCommit"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceCommit(Commit commit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(commit, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceCommit"));
    }

    @Override
    public boolean clearSourceCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceCommit"));
    }

    @Override
    public Optional<Branch> getSourceBranch() throws OrmException {
        // The typed getter asks the registry for a Branch; the matching _resource getter returns
        // the same node without that conversion.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Branch.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceBranch_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceBranch(Branch branch) throws OrmException {
        setProperty(valueConverterRegistry.convertType(branch, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
    }

    @Override
    public boolean clearSourceBranch() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
    }

    /**
     * Assignee is the one multi-valued property here. This converts a single User and goes through
     * addProperty rather than setProperty, returning its boolean.
     */
    @Override
    public boolean addAssignee(User user) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(user, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public boolean removeAssignee(User user) throws OrmException {
        // Converts the User the same way as addAssignee, so the value handed to removeProperty
        // matches what was added; the boolean is returned as is.
        return removeProperty(valueConverterRegistry.convertType(user, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public Set<User> getAssignee() throws OrmException {
        // Fetches every value under the predicate with getProperties, then converts the whole set
        // to Users in one convertValues call; getAssignee_resource does the same with Resource.
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
        return valueConverterRegistry.convertValues(value, this, User.class);
    }

    @Override
    public Set<Resource> getAssignee_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setAssignee(Set<User> users) throws OrmException {
        // Converts every User with convertTypes and hands the resulting set to setProperties,
        // unlike addAssignee, which works on one value.
        setProperties(valueConverterRegistry.convertTypes(users, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public boolean clearAssignee() {
        // To drop a single user, use removeAssignee; this passes the whole assignee predicate to
        // clearProperty.
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public Optional<Branch> getTargetBranch() throws OrmException {
        // The same read path as the source branch, on the targetBranch predicate.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Branch.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getTargetBranch_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setTargetBranch(Branch branch) throws OrmException {
        // Stores the converted Branch under targetBranch through setProperty.
        setProperty(valueConverterRegistry.convertType(branch, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
    }

    @Override
    public boolean clearTargetBranch() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
    }

    @Override
    public Optional<VersionedRDFRecord> getOnRecord() throws OrmException {
        // The link to the VersionedRDFRecord; the typed getter asks the registry for that record
        // type.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, VersionedRDFRecord.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getOnRecord_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setOnRecord(VersionedRDFRecord record) throws OrmException {
        // Converts the record with convertType before setProperty stores it under onRecord.
        setProperty(valueConverterRegistry.convertType(record, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
    }

    @Override
    public boolean clearOnRecord() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
    }

    @Override
    public Optional<Boolean> getRemoveSource() throws OrmException {
        // The stored value is converted to Boolean; unlike the other single-valued properties,
        // this one has no _resource getter.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Boolean.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setRemoveSource(Boolean removeSource) throws OrmException {
        // Takes a boxed Boolean; what happens to null is left to convertType and setProperty.
        setProperty(valueConverterRegistry.convertType(removeSource, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
    }

    @Override
    public boolean clearRemoveSource() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
    }
}
