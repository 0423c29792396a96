/*
 * Declares accessors for an RDF resource of type WebhookExecutionActivity, which also extends the
 * provenance Activity type. String constants give the type IRI and each predicate IRI, and
 * DEFAULT_IMPL names the implementing class. Single-valued fields use get, set and clear and
 * return Optional results. The callback and connection-attempt links are sets with add, remove,
 * set and clear, plus a _resource getter that returns the raw resources.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.ontologies.provo.Activity;
import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Resource;

public interface WebhookExecutionActivity extends Activity, Webhooks_Thing {
    /**
     * Same string that the factory's getTypeIRI builds and that getExisting matches against
     * rdf:type.
     */
    String TYPE = "https://mobi.solutions/ontologies/webhooks#WebhookExecutionActivity";
    String activityMessage_IRI = "https://mobi.solutions/ontologies/webhooks#activityMessage";
    String hasCallback_IRI = "https://mobi.solutions/ontologies/webhooks#hasCallback";
    String hasConnectionAttempt_IRI = "https://mobi.solutions/ontologies/webhooks#hasConnectionAttempt";
    /**
     * Identical to the requestBody predicate used by WebhookConfigurationImpl, so a single
     * predicate carries the body for both types.
     */
    String requestBody_IRI = "https://mobi.solutions/ontologies/webhooks#requestBody";
    String succeeded_IRI = "https://mobi.solutions/ontologies/webhooks#succeeded";
    String requestUrl_IRI = "https://mobi.solutions/ontologies/webhooks#requestUrl";
    String requestMethod_IRI = "https://mobi.solutions/ontologies/webhooks#requestMethod";
    /**
     * The factory's constructor passes this same implementation class explicitly.
     */
    Class<? extends WebhookExecutionActivity> DEFAULT_IMPL = WebhookExecutionActivityImpl.class;

    Optional<String> getActivityMessage() throws OrmException;

    void setActivityMessage(String activityMessage) throws OrmException;

    boolean clearActivityMessage();

    boolean addHasCallback(WebhookCallback hasCallback) throws OrmException;

    boolean removeHasCallback(WebhookCallback hasCallback) throws OrmException;

    Set<WebhookCallback> getHasCallback() throws OrmException;

    /**
     * Returns the linked resources without converting them into WebhookCallback objects.
     */
    Set<Resource> getHasCallback_resource() throws OrmException;

    void setHasCallback(Set<WebhookCallback> hasCallback) throws OrmException;

    boolean clearHasCallback();

    boolean addHasConnectionAttempt(ConnectionAttempt hasConnectionAttempt) throws OrmException;

    boolean removeHasConnectionAttempt(ConnectionAttempt hasConnectionAttempt) throws OrmException;

    Set<ConnectionAttempt> getHasConnectionAttempt() throws OrmException;

    Set<Resource> getHasConnectionAttempt_resource() throws OrmException;

    void setHasConnectionAttempt(Set<ConnectionAttempt> hasConnectionAttempt) throws OrmException;

    boolean clearHasConnectionAttempt();

    Optional<String> getRequestBody() throws OrmException;

    void setRequestBody(String requestBody) throws OrmException;

    boolean clearRequestBody();

    Optional<Boolean> getSucceeded() throws OrmException;

    void setSucceeded(Boolean succeeded) throws OrmException;

    boolean clearSucceeded();

    /**
     * requestUrl is typed IRI, while the configuration's url is a plain String.
     */
    Optional<IRI> getRequestUrl() throws OrmException;

    void setRequestUrl(IRI requestUrl) throws OrmException;

    boolean clearRequestUrl();

    Optional<String> getRequestMethod() throws OrmException;

    void setRequestMethod(String requestMethod) throws OrmException;

    boolean clearRequestMethod();
}
