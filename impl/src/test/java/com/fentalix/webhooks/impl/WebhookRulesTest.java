/*
 * Unit-checks two rules without starting a server: how an event filter matches a topic, and how
 * many configurations validateConfiguration accepts in one model.
 */
package com.fentalix.webhooks.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfiguration;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.junit.jupiter.api.Test;

class WebhookRulesTest {
    private final ValueFactory vf = SimpleValueFactory.getInstance();

    @Test
    void eventFiltersFollowTheEventAdminTopicRules() {
        assertTrue(WebhookEventHandler.matches("com/example/thing", "com/example/thing"));
        assertTrue(WebhookEventHandler.matches("com/example/*", "com/example/a/b"));
        assertTrue(WebhookEventHandler.matches("*", "any/topic"));
        assertFalse(WebhookEventHandler.matches("com/example/*", "com/examples"));
        assertFalse(WebhookEventHandler.matches("com/example/*", "com/example"));
        assertFalse(WebhookEventHandler.matches("com/example", "com/example/thing"));
    }

    /**
     * Adds the type, url and httpMethod triples that make up one configuration subject.
     */
    private void addConfiguration(Model model, String iri) {
        model.add(vf.createIRI(iri), RDF.TYPE, vf.createIRI(WebhookConfiguration.TYPE));
        model.add(vf.createIRI(iri), vf.createIRI(WebhookConfiguration.url_IRI), vf.createLiteral("http://127.0.0.1/"));
        model.add(vf.createIRI(iri), vf.createIRI(WebhookConfiguration.httpMethod_IRI), vf.createLiteral("POST"));
    }

    @Test
    void aConfigurationModelHoldsExactlyOneConfiguration() {
        // validateConfiguration runs on a service built with four null arguments.
        WebhookConfigurationServiceImpl service = new WebhookConfigurationServiceImpl(null, null, null, null);
        Model model = new LinkedHashModel();
        // An empty model is rejected, one configuration passes, and a second one makes it fail
        // again.
        assertThrows(IllegalArgumentException.class, () -> service.validateConfiguration(model));
        addConfiguration(model, "urn:a");
        service.validateConfiguration(model);
        addConfiguration(model, "urn:b");
        assertThrows(IllegalArgumentException.class, () -> service.validateConfiguration(model));
    }
}
