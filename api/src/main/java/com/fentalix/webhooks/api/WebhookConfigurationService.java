package com.fentalix.webhooks.api;

import com.fentalix.catalog.api.PaginatedSearchParams;
import com.fentalix.catalog.api.PaginatedSearchResults;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfiguration;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecord;

import java.util.Map;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.repository.RepositoryConnection;

/**
 * Service that owns webhook configurations and the records that link to them.
 * validateConfiguration accepts the same Model type that createConfiguration and
 * updateConfiguration take, so a caller can check a Model before handing it over. The
 * getWebhookConfig overloads differ only in how the IRI is given. The no-argument getWebhooks
 * returns every record in one result, so large sets should go through the paged overload.
 * deleteConfiguration takes the caller's RepositoryConnection, so the delete can share that
 * connection. retrieveEventFilters maps each filter to exactly one topic, which is all a Map can
 * hold per key.
 */
public interface WebhookConfigurationService {

    /**
     * The default endpoint URL for a Webhook.
     */
    String DEFAULT_WEBHOOK_URL = "https://www.example.com";

    /**
     * The default HTTP Method for a Webhook.
     */
    String DEFAULT_HTTP_METHOD = "GET";

    /**
     * Validates that the configuration contains the minimum necessary triples to be considered valid.
     *  @param configuration A {@link Model} representation of a {@link WebhookConfiguration}.
     */
    void validateConfiguration(Model configuration);

    /**
     * Returns the {@link WebhookConfiguration} with the provided IRI.
     *  @param resourceIRI The {@link String} IRI of the {@link WebhookConfiguration}.
     * @return The WebhookConfiguration with the provided IRI.
     */
    WebhookConfiguration getWebhookConfig(String resourceIRI);

    /**
     * Returns the {@link WebhookConfiguration} with the provided IRI.
     *
     * @param resource The {@link Resource} IRI of the {@link WebhookConfiguration}.
     * @return The WebhookConfiguration with the provided IRI.
     */
    WebhookConfiguration getWebhookConfig(Resource resource);

    /**
     * Get all the {@link WebhookRecord}s. To retrieve a specific page of WebhookRecords, use the overloaded method.
     *
     * @return All the {@link WebhookRecord}s.
     */
    PaginatedSearchResults<WebhookRecord> getWebhooks();

    /**
     * Get {@link PaginatedSearchResults} of {@link WebhookRecord} using the provided search parameters.
     *
     * @param searchParams {@link PaginatedSearchParams} The search parameters (limit, offset, sortBy, ascending).
     * @return SearchResults of {@link WebhookRecord}.
     */
    PaginatedSearchResults<WebhookRecord> getWebhooks(PaginatedSearchParams searchParams);

    /**
     * Creates and saves the provided {@link WebhookConfiguration}.
     *
     * @param record {@link WebhookRecord} to link to the configuration.
     * @param configuration The generated {@link Model} configuration to be saved and loaded.
     */
    void createConfiguration(WebhookRecord record, Model configuration);

    /**
     * Updates the provided {@link WebhookRecord} with new information provided.
     *
     * @param record {@link WebhookRecord}
     * @param newConfiguration The new {@link Model} configuration.
     */
    void updateConfiguration(WebhookRecord record, Model newConfiguration);

    /**
     * Deletes the provided {@link WebhookConfiguration} from it's in-use repository. Deleting a
     * {@link WebhookRecord} will delete the linked WebhookConfiguration.
     *
     * @param record {@link WebhookRecord} to delete.
     * @param conn The {@link RepositoryConnection} to delete from.
     */
    void deleteConfiguration(WebhookRecord record, RepositoryConnection conn);

    /**
     * Returns a {@link Map} of the filters and linked EventAdmin topics.
     * @return A {@link Map} of EventFilters and linked EventAdmin topics.
     */
    Map<Resource, String> retrieveEventFilters();
}
