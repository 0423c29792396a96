package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

/**
 * Common supertype for every class of the webhooks ontology; each of them may link headers.
 */
public interface Webhooks_Thing extends Thing {
    /**
     * The same IRI is spelled out literally in the header accessors of WebhookRecordImpl, so both
     * must change together.
     */
    String hasHeader_IRI = "https://mobi.solutions/ontologies/webhooks#hasHeader";

    boolean addHasHeader(Header hasHeader) throws OrmException;

    boolean removeHasHeader(Header hasHeader) throws OrmException;

    Set<Header> getHasHeader() throws OrmException;

    Set<Resource> getHasHeader_resource() throws OrmException;

    void setHasHeader(Set<Header> hasHeader) throws OrmException;

    boolean clearHasHeader();
}
