/*
 * Declares the RDF-backed view of a header with a name and a value: IRI constants for its type and
 * both predicates, with get/set/clear accessors returning each as an optional single String;
 * DEFAULT_IMPL points at HeaderImpl.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

public interface Header extends Webhooks_Thing {
    String TYPE = "https://mobi.solutions/ontologies/webhooks#Header";

    String hasHeaderValue_IRI = "https://mobi.solutions/ontologies/webhooks#hasHeaderValue";

    String hasHeaderName_IRI = "https://mobi.solutions/ontologies/webhooks#hasHeaderName";

    Class<? extends Header> DEFAULT_IMPL = HeaderImpl.class;

    Optional<String> getHasHeaderValue() throws OrmException;
    void setHasHeaderValue(String hasHeaderValue) throws OrmException;
    boolean clearHasHeaderValue();

    Optional<String> getHasHeaderName() throws OrmException;
    void setHasHeaderName(String hasHeaderName) throws OrmException;
    boolean clearHasHeaderName();
}
