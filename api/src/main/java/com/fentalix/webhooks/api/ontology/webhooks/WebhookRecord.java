/*
 * Declares accessors for a catalog unversioned record that links to webhook executions and to a
 * webhook configuration. Executions are multi-valued and handled as sets with add, remove, set and
 * clear. The configuration is single-valued and returned as an Optional. Each link also has a
 * _resource getter that returns the raw subject without building typed objects.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.catalog.api.ontologies.mcat.UnversionedRecord;
import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

public interface WebhookRecord extends UnversionedRecord, Webhooks_Thing {
    String TYPE = "https://mobi.solutions/ontologies/webhooks#WebhookRecord";
    String hasWebhookExecution_IRI = "https://mobi.solutions/ontologies/webhooks#hasWebhookExecution";
    String hasWebhookConfiguration_IRI = "https://mobi.solutions/ontologies/webhooks#hasWebhookConfiguration";
    /**
     * The record factory passes this same implementation class to its base constructor.
     */
    Class<? extends WebhookRecord> DEFAULT_IMPL = WebhookRecordImpl.class;

    boolean addHasWebhookExecution(WebhookExecutionActivity hasWebhookExecution) throws OrmException;

    boolean removeHasWebhookExecution(WebhookExecutionActivity hasWebhookExecution) throws OrmException;

    Set<WebhookExecutionActivity> getHasWebhookExecution() throws OrmException;

    Set<Resource> getHasWebhookExecution_resource() throws OrmException;

    void setHasWebhookExecution(Set<WebhookExecutionActivity> hasWebhookExecution) throws OrmException;

    boolean clearHasWebhookExecution();

    /**
     * Single-valued, so at most one configuration is returned and it is wrapped in an Optional,
     * unlike the execution set.
     */
    Optional<WebhookConfiguration> getHasWebhookConfiguration() throws OrmException;

    Optional<Resource> getHasWebhookConfiguration_resource() throws OrmException;

    void setHasWebhookConfiguration(WebhookConfiguration hasWebhookConfiguration) throws OrmException;

    boolean clearHasWebhookConfiguration();
}
