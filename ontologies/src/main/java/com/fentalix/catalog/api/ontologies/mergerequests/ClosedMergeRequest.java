package com.fentalix.catalog.api.ontologies.mergerequests;

import com.fentalix.catalog.api.ontologies.mcat.Commit;
import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

import org.eclipse.rdf4j.model.Resource;

/**
 * Represents a closed merge request
 *
 */
public interface ClosedMergeRequest extends MergeRequest, MergeRequests_Thing {
    /** The rdf:type IRI */
    String TYPE = "http://fentalix.com/ontologies/merge-requests#ClosedMergeRequest";

    /** The sourceBranchTitle IRI */
    String sourceBranchTitle_IRI = "http://fentalix.com/ontologies/merge-requests#sourceBranchTitle";

    /** The targetBranchTitle IRI */
    String targetBranchTitle_IRI = "http://fentalix.com/ontologies/merge-requests#targetBranchTitle";

    /** The targetCommit IRI */
    String targetCommit_IRI = "http://fentalix.com/ontologies/merge-requests#targetCommit";

    /** The sourceCommit IRI */
    String sourceCommit_IRI = "http://fentalix.com/ontologies/merge-requests#sourceCommit";

    /**
     * Gets the sourceBranchTitle property.
     *
     * @return The Optional of String with the value of the property
     */
    Optional<String> getSourceBranchTitle() throws OrmException;

    /**
     * Gets the sourceBranchTitle property.
     *
     * @return The Optional of Resource with the value of the property
     */
    Optional<Resource> getSourceBranchTitle_resource() throws OrmException;

    /**
     * Sets the sourceBranchTitle property.
     *
     * @param sourceBranchTitle_resource The new value as a String
     */
    void setSourceBranchTitle(String sourceBranchTitle) throws OrmException;

    /**
     * Clears the sourceBranchTitle property.
     *
     * @return whether the property was cleared
     */
    boolean clearSourceBranchTitle();

    /**
     * Gets the targetBranchTitle property.
     *
     * @return The Optional of String with the value of the property
     */
    Optional<String> getTargetBranchTitle() throws OrmException;

    /**
     * Gets the targetBranchTitle property.
     *
     * @return The Optional of Resource with the value of the property
     */
    Optional<Resource> getTargetBranchTitle_resource() throws OrmException;

    /**
     * Sets the targetBranchTitle property.
     *
     * @param targetBranchTitle_resource The new value as a String
     */
    void setTargetBranchTitle(String targetBranchTitle) throws OrmException;

    /**
     * Clears the targetBranchTitle property.
     *
     * @return whether the property was cleared
     */
    boolean clearTargetBranchTitle();

    /**
     * Gets the targetCommit property.
     *
     * @return The Optional of Commit with the value of the property
     */
    Optional<Commit> getTargetCommit() throws OrmException;

    /**
     * Gets the targetCommit property.
     *
     * @return The Optional of Resource with the value of the property
     */
    Optional<Resource> getTargetCommit_resource() throws OrmException;

    /**
     * Sets the targetCommit property.
     *
     * @param targetCommit_resource The new value as a Commit
     */
    void setTargetCommit(Commit targetCommit) throws OrmException;

    /**
     * Clears the targetCommit property.
     *
     * @return whether the property was cleared
     */
    boolean clearTargetCommit();

    /**
     * Gets the sourceCommit property.
     *
     * @return The Optional of Commit with the value of the property
     */
    Optional<Commit> getSourceCommit() throws OrmException;

    /**
     * Gets the sourceCommit property.
     *
     * @return The Optional of Resource with the value of the property
     */
    Optional<Resource> getSourceCommit_resource() throws OrmException;

    /**
     * Sets the sourceCommit property.
     *
     * @param sourceCommit_resource The new value as a Commit
     */
    void setSourceCommit(Commit sourceCommit) throws OrmException;

    /**
     * Clears the sourceCommit property.
     *
     * @return whether the property was cleared
     */
    boolean clearSourceCommit();

    /**
     * Must name the same implementation class that ClosedMergeRequestFactory gives to its
     * superclass.
     */
    Class<? extends ClosedMergeRequest> DEFAULT_IMPL = ClosedMergeRequestImpl.class;
}
