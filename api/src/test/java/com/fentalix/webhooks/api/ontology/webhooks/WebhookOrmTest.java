/*
 * Exercises the webhook ORM classes on a plain in-memory Model with no repository. The constructor
 * registers four factories as value converters so that linked objects can convert between
 * resources and typed views. The first test builds a record that links a configuration with two
 * headers, reads the graph back through fresh getExisting calls, and then round-trips an
 * activity's values. The second test checks how a link to a type without a registered factory, and
 * an untyped subject, are handled.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.time.OffsetDateTime;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.junit.jupiter.api.Test;

class WebhookOrmTest {
    private final ValueFactory vf = SimpleValueFactory.getInstance();
    private final ValueConverterRegistry registry = new ValueConverterRegistry();
    private final WebhookRecordFactory recordFactory = new WebhookRecordFactory();
    private final WebhookConfigurationFactory configFactory = new WebhookConfigurationFactory();
    private final RequestHeaderFactory requestHeaderFactory = new RequestHeaderFactory();
    private final WebhookExecutionActivityFactory activityFactory = new WebhookExecutionActivityFactory();

    /**
     * JUnit creates a new test instance for each test method by default, so each test runs with
     * its own registry holding the same four registrations.
     */
    WebhookOrmTest() {
        registry.registerValueConverter(recordFactory);
        registry.registerValueConverter(configFactory);
        registry.registerValueConverter(requestHeaderFactory);
        registry.registerValueConverter(activityFactory);
    }

    @Test
    void recordLinksConfigurationWithHeadersAndActivityRoundTrips() {
        Model model = new LinkedHashModel();
        IRI recordIri = vf.createIRI("urn:record");
        WebhookRecord record = recordFactory.createNew(recordIri, model);
        WebhookConfiguration config = configFactory.createNew(vf.createIRI("urn:config"), model);
        config.setUrl("http://localhost/hook");
        config.setActive(true);
        for (String name : new String[]{"A", "B"}) {
            RequestHeader header = requestHeaderFactory.createNew(vf.createIRI("urn:header" + name), model);
            header.setHasHeaderName(name);
            config.addHasRequestHeader(header);
        }
        // This writes only the link from the record; the configuration and header statements are
        // already in the shared model.
        record.setHasWebhookConfiguration(config);

        // Reading back through getExisting checks the statements in the model rather than the Java
        // objects built above.
        WebhookRecord read = recordFactory.getExisting(recordIri, model).orElseThrow();
        // The configuration is present because urn:config is a subject in the model, which is what
        // the typed getter requires.
        WebhookConfiguration readConfig = read.getHasWebhookConfiguration().orElseThrow();
        assertEquals("http://localhost/hook", readConfig.getUrl().orElseThrow());
        assertEquals(true, readConfig.getActive().orElseThrow());
        // Headers are compared as a set of names, because the getter returns a set with no order.
        assertEquals(Set.of("A", "B"), readConfig.getHasRequestHeader().stream()
                .map(h -> h.getHasHeaderName().orElseThrow()).collect(Collectors.toSet()));

        // A timestamp with milliseconds and an offset, used to check that the value survives
        // conversion unchanged.
        OffsetDateTime started = OffsetDateTime.parse("2026-01-02T03:04:05.678Z");
        WebhookExecutionActivity activity = activityFactory.createNew(vf.createIRI("urn:activity"), model);
        activity.addStartedAtTime(started);
        activity.setSucceeded(false);
        activity.setRequestUrl(vf.createIRI("http://localhost/hook"));
        WebhookExecutionActivity readActivity = activityFactory.getExisting(activity.getResource(), model).orElseThrow();
        // startedAtTime is multi-valued (added with add, read back as a set), unlike succeeded and
        // requestUrl, which are read as Optionals.
        assertEquals(Set.of(started), readActivity.getStartedAtTime());
        assertEquals(false, readActivity.getSucceeded().orElseThrow());
        // requestUrl holds an IRI, so it is compared by its string form.
        assertEquals("http://localhost/hook", readActivity.getRequestUrl().orElseThrow().stringValue());
    }

    @Test
    void unregisteredTypeAndUntypedSubjectAreRejected() {
        Model model = new LinkedHashModel();
        WebhookRecord record = recordFactory.createNew(vf.createIRI("urn:record"), model);
        // This statement makes urn:catalog a subject of the model, so a subject check alone would
        // not reject the catalog link.
        model.add(vf.createIRI("urn:catalog"), vf.createIRI("urn:p"), vf.createLiteral("x"));
        record.getModel().add(record.getResource(), vf.createIRI(WebhookRecord.catalog_IRI), vf.createIRI("urn:catalog"));
        // The catalog's factory is not among the four registered, and the test expects getCatalog
        // to throw OrmException.
        assertThrows(OrmException.class, record::getCatalog);
        // urn:catalog has statements but no configuration type, and the test expects the
        // configuration factory to return empty for it.
        assertTrue(configFactory.getExisting(vf.createIRI("urn:catalog"), model).isEmpty());
    }
}
