/*
 * Declares the contract shared by merge requests: the type IRI, the IRIs of its five properties,
 * and accessors for each, with MergeRequestImpl as the default implementation. Source branch,
 * target branch and onRecord are single-valued links with typed, _resource, set and clear methods.
 * Assignee is a set of users with add, remove, get and set methods. removeSource is a Boolean flag
 * without a _resource getter.
 */
package com.fentalix.catalog.api.ontologies.mergerequests;

import com.fentalix.catalog.api.ontologies.mcat.Branch;
import com.fentalix.catalog.api.ontologies.mcat.VersionedRDFRecord;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

public interface MergeRequest extends MergeRequests_Thing {
    String TYPE = "http://fentalix.com/ontologies/merge-requests#MergeRequest";
    /**
     * These strings are repeated as literals in ClosedMergeRequestImpl's accessors, so a change
     * here must be matched there.
     */
    String sourceBranch_IRI = "http://fentalix.com/ontologies/merge-requests#sourceBranch";
    String assignee_IRI = "http://fentalix.com/ontologies/merge-requests#assignee";
    String targetBranch_IRI = "http://fentalix.com/ontologies/merge-requests#targetBranch";
    String onRecord_IRI = "http://fentalix.com/ontologies/merge-requests#onRecord";
    String removeSource_IRI = "http://fentalix.com/ontologies/merge-requests#removeSource";
    Class<? extends MergeRequest> DEFAULT_IMPL = MergeRequestImpl.class;

    Optional<Branch> getSourceBranch() throws OrmException;

    Optional<Resource> getSourceBranch_resource() throws OrmException;

    void setSourceBranch(Branch sourceBranch) throws OrmException;

    boolean clearSourceBranch();

    /**
     * addAssignee and removeAssignee change one user at a time, while setAssignee takes the whole
     * set.
     */
    boolean addAssignee(User assignee) throws OrmException;

    boolean removeAssignee(User assignee) throws OrmException;

    Set<User> getAssignee() throws OrmException;

    Set<Resource> getAssignee_resource() throws OrmException;

    void setAssignee(Set<User> assignee) throws OrmException;

    boolean clearAssignee();

    Optional<Branch> getTargetBranch() throws OrmException;

    Optional<Resource> getTargetBranch_resource() throws OrmException;

    void setTargetBranch(Branch targetBranch) throws OrmException;

    boolean clearTargetBranch();

    Optional<VersionedRDFRecord> getOnRecord() throws OrmException;

    Optional<Resource> getOnRecord_resource() throws OrmException;

    void setOnRecord(VersionedRDFRecord onRecord) throws OrmException;

    boolean clearOnRecord();

    Optional<Boolean> getRemoveSource() throws OrmException;

    void setRemoveSource(Boolean removeSource) throws OrmException;

    boolean clearRemoveSource();
}
