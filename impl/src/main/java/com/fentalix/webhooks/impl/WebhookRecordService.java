/*
 * Creates a WebhookRecord for the catalog's record creation. It takes the configuration from the
 * settings or builds a default one with the default url and HTTP method. That configuration is
 * validated before the repository is touched. The record's statements then go into the caller's
 * connection, and createConfiguration stores the configuration and the link.
 */
package com.fentalix.webhooks.impl;

import com.fentalix.catalog.api.ontologies.mcat.Record;
import com.fentalix.catalog.api.record.RecordService;
import com.fentalix.catalog.api.record.config.RecordCreateSettings;
import com.fentalix.catalog.api.record.config.RecordOperationConfig;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import com.fentalix.webhooks.api.WebhookConfigurationService;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfiguration;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfigurationFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecord;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecordFactory;
import com.fentalix.webhooks.api.record.config.WebhookRecordCreateSettings;

import java.time.OffsetDateTime;
import java.util.Set;
import java.util.UUID;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.vocabulary.DCTERMS;
import org.eclipse.rdf4j.repository.RepositoryConnection;

/**
 * Creates WebhookRecords in a catalog, each linked to the configuration given in its settings or, when
 * none is given, to a default one.
 */
public class WebhookRecordService implements RecordService<WebhookRecord> {
    private static final String RECORD_NAMESPACE = "http://fentalix.com/records#";
    private static final String CONFIGURATION_NAMESPACE = "http://fentalix.com/webhooks/configurations#";

    private final ValueFactory vf = SimpleValueFactory.getInstance();

    WebhookRecordFactory webhookRecordFactory;
    WebhookConfigurationFactory webhookConfigurationFactory;
    WebhookConfigurationService webhookConfigurationService;

    public WebhookRecordService(WebhookRecordFactory webhookRecordFactory,
                                WebhookConfigurationFactory webhookConfigurationFactory,
                                WebhookConfigurationService webhookConfigurationService) {
        this.webhookRecordFactory = webhookRecordFactory;
        this.webhookConfigurationFactory = webhookConfigurationFactory;
        this.webhookConfigurationService = webhookConfigurationService;
    }

    /**
     * @throws IllegalArgumentException when the given configuration is invalid; nothing is stored then.
     */
    @Override
    public WebhookRecord create(User user, RecordOperationConfig config, RepositoryConnection conn) {
        Model configuration = config.get(WebhookRecordCreateSettings.CONFIGURATION_MODEL);
        // Without a configuration model a fresh one with a random IRI is built; having a url and
        // an httpMethod, it passes validation.
        if (configuration == null) {
            configuration = new LinkedHashModel();
            WebhookConfiguration defaultConfig = webhookConfigurationFactory.createNew(
                    vf.createIRI(CONFIGURATION_NAMESPACE + UUID.randomUUID()), configuration);
            defaultConfig.setUrl(WebhookConfigurationService.DEFAULT_WEBHOOK_URL);
            defaultConfig.setHttpMethod(WebhookConfigurationService.DEFAULT_HTTP_METHOD);
        }
        // Runs before any statement reaches conn, so an invalid configuration leaves the
        // connection unchanged.
        webhookConfigurationService.validateConfiguration(configuration);

        Model model = new LinkedHashModel();
        // Each record gets a random UUID under the record namespace; it was made by createIRI, so
        // the cast to IRI holds.
        WebhookRecord record = webhookRecordFactory.createNew(vf.createIRI(RECORD_NAMESPACE + UUID.randomUUID()), model);
        IRI iri = (IRI) record.getResource();
        OffsetDateTime now = OffsetDateTime.now();
        // Catalog and title are expected to be set. Description and markdown are added only when
        // present, markdown as dcterms:abstract.
        model.add(iri, vf.createIRI(Record.catalog_IRI), vf.createIRI(config.get(RecordCreateSettings.CATALOG_ID)));
        model.add(iri, DCTERMS.TITLE, vf.createLiteral((String) config.get(RecordCreateSettings.RECORD_TITLE)));
        String description = config.get(RecordCreateSettings.RECORD_DESCRIPTION);
        if (description != null) {
            model.add(iri, DCTERMS.DESCRIPTION, vf.createLiteral(description));
        }
        String markdown = config.get(RecordCreateSettings.RECORD_MARKDOWN);
        if (markdown != null) {
            model.add(iri, DCTERMS.ABSTRACT, vf.createLiteral(markdown));
        }
        // Issued and modified share one timestamp, so a new record shows no later modification.
        model.add(iri, DCTERMS.ISSUED, vf.createLiteral(now));
        model.add(iri, DCTERMS.MODIFIED, vf.createLiteral(now));
        Set<User> publishers = config.get(RecordCreateSettings.RECORD_PUBLISHERS);
        // Publishers must be set, as forEach runs without a null check; the keywords below may be
        // absent.
        publishers.forEach(publisher -> model.add(iri, DCTERMS.PUBLISHER, publisher.getResource()));
        Set<String> keywords = config.get(RecordCreateSettings.RECORD_KEYWORDS);
        if (keywords != null) {
            keywords.forEach(keyword -> record.addKeyword(vf.createLiteral(keyword)));
        }
        // The record's statements go through the caller's conn, while createConfiguration opens a
        // connection and transaction of its own, so the two are written separately.
        conn.add(model);
        webhookConfigurationService.createConfiguration(record, configuration);
        return record;
    }

    @Override
    public Class<WebhookRecord> getType() {
        return WebhookRecord.class;
    }
}
