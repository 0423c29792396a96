/*
 * Keeps one configuration per webhook record, joined by a single hasWebhookConfiguration
 * statement. Writes pass validateConfiguration first and then link. updateConfiguration runs
 * deleteConfiguration and link in one transaction, so the old configuration, its headers and the
 * link are removed before the new ones are added. Reads go through getWebhookConfig, which accepts
 * a record or a configuration and rebuilds it from the statements describe gathers.
 * retrieveEventFilters combines getWebhooks and getWebhookConfig into the record-to-filter map
 * that event handling uses.
 */
package com.fentalix.webhooks.impl;

import com.fentalix.catalog.api.PaginatedSearchParams;
import com.fentalix.catalog.api.PaginatedSearchResults;
import com.fentalix.catalog.api.RecordManager;
import com.fentalix.catalog.config.CatalogConfigProvider;
import com.fentalix.rest.util.MobiNotFoundException;
import com.fentalix.webhooks.api.WebhookConfigurationService;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfiguration;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfigurationFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecord;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecordFactory;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.util.Models;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.eclipse.rdf4j.query.QueryResults;
import org.eclipse.rdf4j.repository.RepositoryConnection;

/**
 * Stores webhook configurations in the catalog's repository and links each from its WebhookRecord.
 */
public class WebhookConfigurationServiceImpl implements WebhookConfigurationService {
    private final ValueFactory vf = SimpleValueFactory.getInstance();
    /**
     * Built once and shared by every method: the type that marks a configuration subject, and the
     * predicate that links a record to it.
     */
    private final IRI configurationType = vf.createIRI(WebhookConfiguration.TYPE);
    private final IRI hasConfiguration = vf.createIRI(WebhookRecord.hasWebhookConfiguration_IRI);

    CatalogConfigProvider configProvider;
    RecordManager recordManager;
    WebhookRecordFactory webhookRecordFactory;
    WebhookConfigurationFactory webhookConfigurationFactory;

    public WebhookConfigurationServiceImpl(CatalogConfigProvider configProvider, RecordManager recordManager,
                                           WebhookRecordFactory webhookRecordFactory,
                                           WebhookConfigurationFactory webhookConfigurationFactory) {
        this.configProvider = configProvider;
        this.recordManager = recordManager;
        this.webhookRecordFactory = webhookRecordFactory;
        this.webhookConfigurationFactory = webhookConfigurationFactory;
    }

    /**
     * @throws IllegalArgumentException unless the model holds exactly one WebhookConfiguration, with a url
     *                                  and an httpMethod.
     */
    @Override
    public void validateConfiguration(Model configuration) {
        // Only subjects typed WebhookConfiguration are counted, so an empty model reports 0 and
        // one with two such nodes reports 2. link relies on this check to pick the single subject.
        Set<Resource> subjects = configuration.filter(null, RDF.TYPE, configurationType).subjects();
        if (subjects.size() != 1) {
            throw new IllegalArgumentException("The configuration must hold exactly one WebhookConfiguration, found "
                    + subjects.size());
        }
        Resource subject = subjects.iterator().next();
        // Any object passes, whatever its value or type; no other property is checked.
        if (!configuration.contains(subject, vf.createIRI(WebhookConfiguration.url_IRI), null)
                || !configuration.contains(subject, vf.createIRI(WebhookConfiguration.httpMethod_IRI), null)) {
            throw new IllegalArgumentException("The WebhookConfiguration must have a url and an httpMethod");
        }
    }

    @Override
    public WebhookConfiguration getWebhookConfig(String resourceIRI) {
        return getWebhookConfig(vf.createIRI(resourceIRI));
    }

    /**
     * @param resource A WebhookConfiguration or the WebhookRecord that links one.
     * @return The configuration with its request headers.
     * @throws MobiNotFoundException when no such configuration is stored.
     */
    @Override
    public WebhookConfiguration getWebhookConfig(Resource resource) {
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // When the resource links a configuration, that object is used; otherwise the resource
            // itself is taken as the configuration. If several links exist, Models.objectResource
            // picks one of them.
            Resource config = Models.objectResource(QueryResults.asModel(conn.getStatements(resource, hasConfiguration,
                    null))).orElse(resource);
            // When getExisting yields nothing, the lookup ends in MobiNotFoundException instead of
            // returning null.
            return webhookConfigurationFactory.getExisting(config, describe(conn, config)).orElseThrow(() ->
                    new MobiNotFoundException("WebhookConfiguration of " + resource + " could not be found"));
        }
    }

    /**
     * @return The statements about the subject and, in turn, about each resource they link.
     */
    static Model describe(RepositoryConnection conn, Resource subject) {
        // The walk is depth-first, since push and pop work on one end of the deque. It queues
        // every Resource object once, including header nodes and class IRIs reached through
        // rdf:type. The seen set stops cycles: if A links B and B links A, B is queued from A and
        // A is never queued again.
        Model model = new LinkedHashModel();
        Set<Resource> seen = new HashSet<>(Set.of(subject));
        Deque<Resource> pending = new ArrayDeque<>(seen);
        while (!pending.isEmpty()) {
            for (Statement st : QueryResults.asList(conn.getStatements(pending.pop(), null, null))) {
                model.add(st);
                if (st.getObject() instanceof Resource && seen.add((Resource) st.getObject())) {
                    pending.push((Resource) st.getObject());
                }
            }
        }
        return model;
    }

    @Override
    public PaginatedSearchResults<WebhookRecord> getWebhooks() {
        return getWebhooks(new PaginatedSearchParams.Builder()
                .typeFilter(List.of(vf.createIRI(WebhookRecord.TYPE))).build());
    }

    @Override
    public PaginatedSearchResults<WebhookRecord> getWebhooks(PaginatedSearchParams searchParams) {
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            PaginatedSearchResults<com.fentalix.catalog.api.ontologies.mcat.Record> records =
                    recordManager.findRecord(configProvider.getLocalCatalogIRI(), searchParams, null, conn);
            // Records the factory cannot read as WebhookRecord are dropped from the page, while
            // totalSize still comes from the catalog search, so a page can hold fewer items than
            // the count implies.
            return new PaginatedSearchResults<>(records.page().stream()
                    .map(record -> webhookRecordFactory.getExisting(record.getResource(), record.getModel()))
                    .flatMap(Optional::stream).collect(Collectors.toList()), records.totalSize());
        }
    }

    @Override
    public void createConfiguration(WebhookRecord record, Model configuration) {
        // Runs before a connection is opened, so an invalid model stores nothing.
        validateConfiguration(configuration);
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            conn.begin();
            link(record, configuration, conn);
            conn.commit();
        }
    }

    private void link(WebhookRecord record, Model configuration, RepositoryConnection conn) {
        // validateConfiguration ran first, so this set holds exactly one subject and next() has
        // one to return.
        Resource config = configuration.filter(null, RDF.TYPE, configurationType).subjects().iterator().next();
        // The in-memory record gets the link too, so callers see the new configuration without
        // reloading. Only the link statement below, not the record's model, is written.
        record.setHasWebhookConfiguration(webhookConfigurationFactory.getExisting(config, configuration).orElseThrow());
        conn.add(configuration);
        conn.add(record.getResource(), hasConfiguration, config);
    }

    @Override
    public void updateConfiguration(WebhookRecord record, Model newConfiguration) {
        validateConfiguration(newConfiguration);
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            conn.begin();
            // Deleting before linking leaves the record with only the new configuration once the
            // transaction commits.
            deleteConfiguration(record, conn);
            link(record, newConfiguration, conn);
            conn.commit();
        }
    }

    /**
     * Removes the record's configuration, its request headers and the link to it.
     */
    @Override
    public void deleteConfiguration(WebhookRecord record, RepositoryConnection conn) {
        // Removes every linked configuration, not only the first; a record without a link leaves
        // the repository unchanged. The caller owns conn and its transaction, and nothing is
        // committed here.
        for (Statement link : QueryResults.asList(conn.getStatements(record.getResource(), hasConfiguration, null))) {
            Resource config = (Resource) link.getObject();
            for (Value header : QueryResults.asModel(conn.getStatements(config,
                    vf.createIRI(WebhookConfiguration.hasRequestHeader_IRI), null)).objects()) {
                conn.remove((Resource) header, null, null);
            }
            conn.remove(config, null, null);
            conn.remove(link);
        }
        record.clearHasWebhookConfiguration();
    }

    /**
     * @return The eventFilter of each WebhookRecord whose configuration is active, by the record's IRI.
     */
    @Override
    public Map<Resource, String> retrieveEventFilters() {
        Map<Resource, String> filters = new HashMap<>();
        // Scans only the records on the page getWebhooks() returns. A missing active value counts
        // as inactive, and a configuration without an eventFilter is skipped. A link to an
        // unstored configuration makes getWebhookConfig throw, which ends the scan.
        for (WebhookRecord record : getWebhooks().page()) {
            record.getHasWebhookConfiguration_resource().map(this::getWebhookConfig)
                    .filter(config -> config.getActive().orElse(false))
                    .flatMap(WebhookConfiguration::getEventFilter)
                    .ifPresent(filter -> filters.put(record.getResource(), filter));
        }
        return filters;
    }
}
