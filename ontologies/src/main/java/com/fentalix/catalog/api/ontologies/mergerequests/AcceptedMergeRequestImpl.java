/*
 * Presents an accepted merge request as typed Java properties over an RDF model, with all state
 * held by ThingImpl. Each accessor builds the predicate IRI, reads or writes triples through the
 * inherited getProperty, setProperty, addProperty, removeProperty and clearProperty helpers, and
 * converts between RDF values and Java types through valueConverterRegistry. Most properties are
 * single-valued and come as a typed getter, a _resource getter, a setter and a clear method.
 * Assignee is multi-valued and is handled as a set. Since every method goes through the shared
 * model, a value set through one accessor is seen by the matching getter on any wrapper of the
 * same resource and model.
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

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Implements the accepted-specific properties declared on AcceptedMergeRequest and the
 * MergeRequest properties whose IRIs are written inline below.
 */
public class AcceptedMergeRequestImpl extends ThingImpl implements AcceptedMergeRequest, MergeRequest,
        MergeRequests_Thing, Thing {
    /**
     * Both constructors only forward to ThingImpl, which keeps the resource, model, value factory
     * and registry used by every accessor.
     */
    public AcceptedMergeRequestImpl(Resource resource,
                                Model model,
                                ValueFactory valueFactory,
                                ValueConverterRegistry valueConverterRegistry) {
        super(resource, model, valueFactory, valueConverterRegistry);}

    /**
     * Takes the subject as a String that ThingImpl interprets; the rest matches the Resource form.
     */
    public AcceptedMergeRequestImpl(String resource,
                                Model model,
                                ValueFactory valueFactory,
                                ValueConverterRegistry valueConversionRegistry) {
        super(resource, model, valueFactory, valueConversionRegistry);}

    @Override
    public Optional<String> getSourceBranchTitle() throws OrmException {
        // A new IRI object is created on each call; IRIs compare by value, so this still matches
        // the stored triples.
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.sourceBranchTitle_IRI));
        if (value.isPresent()) {
            // The converter is called only when a value exists. If the stored value cannot become
            // a String, the conversion's OrmException reaches the caller.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        }
        // No triple for the predicate gives an empty Optional rather than null or an exception.
        return Optional.empty();
    }

    @Override
    public Optional<Resource> getSourceBranchTitle_resource() throws OrmException {
        // Reads the same predicate as getSourceBranchTitle but asks the registry for a Resource,
        // so the result depends on how the registry converts the stored value.
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.sourceBranchTitle_IRI));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
    }

    @Override
    public void setSourceBranchTitle(String sourceBranchTitle) throws OrmException {
        // The value is converted to an RDF value first, then setProperty is given the value before
        // the predicate. That order differs from getProperty's single IRI argument and is easy to
        // swap by mistake.
        setProperty(valueConverterRegistry.convertType(sourceBranchTitle, this), valueFactory.createIRI(AcceptedMergeRequest.sourceBranchTitle_IRI));
    }

    @Override
    public boolean clearSourceBranchTitle() {
        // Returns the boolean from clearProperty directly, so its meaning follows ThingImpl.
        return clearProperty(valueFactory.createIRI(AcceptedMergeRequest.sourceBranchTitle_IRI));
    }

    @Override
    public Optional<String> getTargetBranchTitle() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.targetBranchTitle_IRI));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public Optional<Resource> getTargetBranchTitle_resource() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.targetBranchTitle_IRI));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
    }

    @Override
    public void setTargetBranchTitle(String targetBranchTitle) throws OrmException {
        setProperty(valueConverterRegistry.convertType(targetBranchTitle, this), valueFactory.createIRI(AcceptedMergeRequest.targetBranchTitle_IRI));
    }

    @Override
    public boolean clearTargetBranchTitle() {
        return clearProperty(valueFactory.createIRI(AcceptedMergeRequest.targetBranchTitle_IRI));
    }

    @Override
    public Optional<Commit> getTargetCommit() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.targetCommit_IRI));
        if (value.isPresent()) {
            // The Commit comes from the registry, which can build a typed object around the stored
            // resource.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Commit.class));
        }
        return Optional.empty();
    }

    @Override
    public Optional<Resource> getTargetCommit_resource() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.targetCommit_IRI));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
    }

    @Override
    public void setTargetCommit(Commit targetCommit) throws OrmException {
        // The commit object is turned back into an RDF value before it is stored. The inverse
        // holds for the getter: a Commit set here is read back by getTargetCommit through the same
        // IRI.
        setProperty(valueConverterRegistry.convertType(targetCommit, this), valueFactory.createIRI(AcceptedMergeRequest.targetCommit_IRI));
    }

    @Override
    public boolean clearTargetCommit() {
        return clearProperty(valueFactory.createIRI(AcceptedMergeRequest.targetCommit_IRI));
    }

    @Override
    public Optional<Commit> getSourceCommit() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.sourceCommit_IRI));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Commit.class));
        }
        return Optional.empty();
    }

    @Override
    public Optional<Resource> getSourceCommit_resource() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI(AcceptedMergeRequest.sourceCommit_IRI));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
    }

    @Override
    public void setSourceCommit(Commit sourceCommit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(sourceCommit, this), valueFactory.createIRI(AcceptedMergeRequest.sourceCommit_IRI));
    }

    @Override
    public boolean clearSourceCommit() {
        return clearProperty(valueFactory.createIRI(AcceptedMergeRequest.sourceCommit_IRI));
    }

    @Override
    public Optional<Branch> getSourceBranch() throws OrmException {
        // Inherited MergeRequest properties spell their predicate IRIs inline instead of using
        // constants. This string must match exactly the one used by setSourceBranch, or reads and
        // writes go to different predicates.
        final Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Branch.class));
        }
        return Optional.empty();
    }

    @Override
    public Optional<Resource> getSourceBranch_resource() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
    }

    @Override
    public void setSourceBranch(Branch sourceBranch) throws OrmException {
        setProperty(valueConverterRegistry.convertType(sourceBranch, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
    }

    @Override
    public boolean clearSourceBranch() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#sourceBranch"));
    }

    @Override
    public boolean addAssignee(User assignee) throws OrmException {
        // Assignee allows several values, so addProperty adds one triple without replacing
        // existing ones. The boolean comes from addProperty.
        return addProperty(valueConverterRegistry.convertType(assignee, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public boolean removeAssignee(User assignee) throws OrmException {
        // Removes only the triple for this one user and leaves other assignees in place.
        return removeProperty(valueConverterRegistry.convertType(assignee, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public Set<User> getAssignee() throws OrmException {
        // Collects every value of the predicate and converts them as a whole. With no assignees,
        // this passes an empty set to the converter.
        final Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
        return valueConverterRegistry.convertValues(value, this, User.class);
    }

    @Override
    public Set<Resource> getAssignee_resource() throws OrmException {
        final Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setAssignee(Set<User> assignee) throws OrmException {
        // Converts the whole set, then setProperties stores it as the assignee values, unlike
        // addAssignee, which adds to them.
        setProperties(valueConverterRegistry.convertTypes(assignee, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public boolean clearAssignee() {
        // Clears all assignee values at once with the same helper that the single-valued
        // properties use.
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#assignee"));
    }

    @Override
    public Optional<Branch> getTargetBranch() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Branch.class));
        }
        return Optional.empty();
    }

    @Override
    public Optional<Resource> getTargetBranch_resource() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#targetBranch"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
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
        final Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
        if (value.isPresent()) {
            // The registry converts the stored resource into a VersionedRDFRecord object.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, VersionedRDFRecord.class));
        }
        return Optional.empty();
    }

    @Override
    public Optional<Resource> getOnRecord_resource() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
    }

    @Override
    public void setOnRecord(VersionedRDFRecord onRecord) throws OrmException {
        setProperty(valueConverterRegistry.convertType(onRecord, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
    }

    @Override
    public boolean clearOnRecord() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onRecord"));
    }

    /**
     * A Boolean property with no _resource getter; its value is a literal flag, not a linked
     * resource.
     */
    @Override
    public Optional<Boolean> getRemoveSource() throws OrmException {
        final Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Boolean.class));
        }
        return Optional.empty();
    }

    @Override
    public void setRemoveSource(Boolean removeSource) throws OrmException {
        // The Boolean is converted into an RDF value by the registry before it is stored.
        setProperty(valueConverterRegistry.convertType(removeSource, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
    }

    @Override
    public boolean clearRemoveSource() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#removeSource"));
    }
}
