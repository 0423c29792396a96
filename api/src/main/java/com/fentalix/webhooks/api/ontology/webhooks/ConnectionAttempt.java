/*
 * Declares the RDF-backed view of one connection attempt: IRI constants for its type and its five
 * predicates, plus accessors for the request and response timestamps, response body, response
 * status and a set of response headers. Single-valued properties come back as Optional, which is
 * empty when the predicate is absent. The header property is multi-valued, with add and remove
 * methods and two readers: one returns Header objects and the other returns the raw resources.
 * DEFAULT_IMPL names ConnectionAttemptImpl, which implements these accessors.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.OrmException;

import java.time.OffsetDateTime;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

public interface ConnectionAttempt extends Webhooks_Thing {
    String TYPE = "https://mobi.solutions/ontologies/webhooks#ConnectionAttempt";

    String responseTimestamp_IRI = "https://mobi.solutions/ontologies/webhooks#responseTimestamp";

    String hasResponseHeader_IRI = "https://mobi.solutions/ontologies/webhooks#hasResponseHeader";

    String requestTimestamp_IRI = "https://mobi.solutions/ontologies/webhooks#requestTimestamp";

    String responseBody_IRI = "https://mobi.solutions/ontologies/webhooks#responseBody";

    String responseStatus_IRI = "https://mobi.solutions/ontologies/webhooks#responseStatus";

    Class<? extends ConnectionAttempt> DEFAULT_IMPL = ConnectionAttemptImpl.class;

    Optional<OffsetDateTime> getResponseTimestamp() throws OrmException;
    void setResponseTimestamp(OffsetDateTime responseTimestamp) throws OrmException;
    boolean clearResponseTimestamp();

    boolean addHasResponseHeader(Header hasResponseHeader) throws OrmException;
    boolean removeHasResponseHeader(Header hasResponseHeader) throws OrmException;
    Set<Header> getHasResponseHeader() throws OrmException;
    /**
     * Returns every linked header node as a Resource, including nodes whose own triples are not in
     * the backing model; getHasResponseHeader drops those.
     */
    Set<Resource> getHasResponseHeader_resource() throws OrmException;
    void setHasResponseHeader(Set<Header> hasResponseHeader) throws OrmException;
    boolean clearHasResponseHeader();

    Optional<OffsetDateTime> getRequestTimestamp() throws OrmException;
    void setRequestTimestamp(OffsetDateTime requestTimestamp) throws OrmException;
    boolean clearRequestTimestamp();

    Optional<String> getResponseBody() throws OrmException;
    void setResponseBody(String responseBody) throws OrmException;
    boolean clearResponseBody();

    Optional<String> getResponseStatus() throws OrmException;
    void setResponseStatus(String responseStatus) throws OrmException;
    boolean clearResponseStatus();
}
