/*
 * Marks a header subtype with its own type IRI and adds no accessors beyond Header.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

public interface RequestHeader extends Header, Webhooks_Thing {
    String TYPE = "https://mobi.solutions/ontologies/webhooks#RequestHeader";

    Class<? extends RequestHeader> DEFAULT_IMPL = RequestHeaderImpl.class;
}
