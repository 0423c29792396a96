/*
 * Declares the contract for a merge-request comment: its type IRI, the IRIs of its replyComment
 * and onMergeRequest properties, and typed, _resource, set and clear accessors for each, with
 * CommentImpl as the default implementation.
 */
package com.fentalix.catalog.api.ontologies.mergerequests;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

import org.eclipse.rdf4j.model.Resource;

public interface Comment extends MergeRequests_Thing {
    String TYPE = "http://fentalix.com/ontologies/merge-requests#Comment";
    String replyComment_IRI = "http://fentalix.com/ontologies/merge-requests#replyComment";
    String onMergeRequest_IRI = "http://fentalix.com/ontologies/merge-requests#onMergeRequest";
    /**
     * Points the ORM at CommentImpl, the same class CommentFactory passes to its superclass.
     */
    Class<? extends Comment> DEFAULT_IMPL = CommentImpl.class;

    Optional<Comment> getReplyComment() throws OrmException;

    Optional<Resource> getReplyComment_resource() throws OrmException;

    void setReplyComment(Comment replyComment) throws OrmException;

    boolean clearReplyComment();

    Optional<MergeRequest> getOnMergeRequest() throws OrmException;

    Optional<Resource> getOnMergeRequest_resource() throws OrmException;

    void setOnMergeRequest(MergeRequest onMergeRequest) throws OrmException;

    boolean clearOnMergeRequest();
}
