/*
 * Reads and writes a comment's two links, the comment it replies to and the merge request it sits
 * on, over a backing RDF model through the inherited ThingImpl helpers and the value converter
 * registry. The typed getters resolve a link only when its target appears as a subject in the
 * model, while the _resource getters return the raw node whatever the model holds.
 */
package com.fentalix.catalog.api.ontologies.mergerequests;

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

public class CommentImpl extends ThingImpl implements Comment, MergeRequests_Thing, Thing {
    public CommentImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Takes the subject as a string and hands it to ThingImpl unchanged.
     */
    public CommentImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<Comment> getReplyComment() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#replyComment"));
        // Because of the subjects() check, a reply that points at a comment with no statements in
        // this model gives empty, even though getReplyComment_resource still returns its IRI. The
        // target's statements must be in the same model for this to resolve.
        if(value.isPresent() && getModel().subjects().contains(value.get())) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Comment.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getReplyComment_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#replyComment"));
        if(value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }


    @Override
    public void setReplyComment(Comment replyComment) throws OrmException {
        // Stores the converted reply under replyComment without checking that the target has
        // statements, so a later getReplyComment may still return empty.
        setProperty(valueConverterRegistry.convertType(replyComment, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#replyComment"));
    }

    @Override
    public boolean clearReplyComment() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#replyComment"));
    }

    @Override
    public Optional<MergeRequest> getOnMergeRequest() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onMergeRequest"));
        // Uses the same guard as getReplyComment: unless the merge request is described as a
        // subject in this model, the result is empty rather than a converted bare reference.
        if(value.isPresent() && getModel().subjects().contains(value.get())) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, MergeRequest.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getOnMergeRequest_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onMergeRequest"));
        if(value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }


    @Override
    public void setOnMergeRequest(MergeRequest onMergeRequest) throws OrmException {
        setProperty(valueConverterRegistry.convertType(onMergeRequest, this), valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onMergeRequest"));
    }

    @Override
    public boolean clearOnMergeRequest() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#onMergeRequest"));
    }
}
