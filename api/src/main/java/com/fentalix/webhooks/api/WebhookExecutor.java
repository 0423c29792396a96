package com.fentalix.webhooks.api;

import com.fentalix.catalog.api.PaginatedSearchResults;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfiguration;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookExecutionActivity;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.osgi.service.event.Event;

/**
 * Runs webhooks and records their executions. getExecutions takes limit and offset directly rather
 * than a PaginatedSearchParams; for example, limit 10 and offset 20 gives the third page of ten.
 * createCallback reports a user without access by throwing the checked IllegalAccessException
 * rather than returning an empty Model, so every caller must handle it. getLatestExecution returns
 * an empty Optional, not null, when the webhook has never run.
 */
public interface WebhookExecutor {

    /**
     * Executes the {@link WebhookConfiguration} with an event form the passed in {@link Event} object as the payload.
     *
     * @param webhookIRI The {@link Resource} of the webhook that is going to be used.
     * @param config The {@link WebhookConfiguration} object.
     * @param event the {@link Event} that is the payload.
     */
    void executeWebhook(Resource webhookIRI, WebhookConfiguration config, Event event);

    /**
     * Create a Callback for the provided Webhook Execution.
     *
     * @param executionActivityIRI {@link Resource} The Execution Activity IRI.
     * @param request {@link HttpServletRequest}
     * @param user {@link User}
     * @return {@link Model} containing the user-provided triples in the request if they have access to create a
     * Callback.
     * @throws IllegalAccessException if the user does not have access.
     */
    Model createCallback(Resource executionActivityIRI, HttpServletRequest request, User user)
            throws IllegalAccessException;

    /**
     * Retrieves Webhook Executions of the provided WebhookIRI. Allows for paginated Execution results, with an
     * optional sort parameter.
     *
     * @param webhookIRI {@link Resource} IRI of the Webhook.
     * @param limit {@link int} Number of executions to retrieve.
     * @param offset {@link int} Offset for a given page.
     * @param sortPredicateIRI {@link String} Valid IRI of the Sort Predicate to sort Executions.
     * @param asc {@link boolean} Whether to sort ascending or not.
     * @return {@link PaginatedSearchResults} of {@link WebhookExecutionActivity}s.
     */
    PaginatedSearchResults<WebhookExecutionActivity> getExecutions(Resource webhookIRI, int limit, int offset,
                                                                   String sortPredicateIRI, boolean asc);

    /**
     * Returns the latest Webhook Execution of a given webhook IRI.
     * @param webhookIRI {@link Resource}. A valid {@link WebhookConfiguration} IRI.
     * @return {@link Optional} {@link WebhookExecutionActivity}. Optional empty if there are no executions.
     */
    Optional<WebhookExecutionActivity> getLatestExecution(Resource webhookIRI);
}
