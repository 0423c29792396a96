/*
 * Exercises parseConfigModel in two ways: an uploaded stream with its file name and no JSON-LD
 * text, or JSON-LD text alone. Each case reads back the url value stated for the urn:config
 * subject.
 */
package com.fentalix.webhooks.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.junit.jupiter.api.Test;

class ParseConfigModelTest {
    private static final String URL = "https://mobi.solutions/ontologies/webhooks#url";
    private final WebhookRest rest = new WebhookRest();

    private Model parseFile(String filename, String content) {
        return rest.parseConfigModel(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), filename, null);
    }

    /**
     * Takes the first url object of urn:config, and throws if parsing produced none, which fails
     * the test.
     */
    private String url(Model model) {
        return model.filter(SimpleValueFactory.getInstance().createIRI("urn:config"),
                SimpleValueFactory.getInstance().createIRI(URL), null).objects().iterator().next().stringValue();
    }

    @Test
    void parsesTurtleRdfXmlAndJsonld() {
        // The upper-case .TTL name is expected to parse as Turtle, so the extension must match
        // regardless of case.
        assertEquals("http://localhost/ttl", url(parseFile("Config.TTL",
                "<urn:config> <" + URL + "> \"http://localhost/ttl\" .")));
        assertEquals("http://localhost/xml", url(parseFile("config.rdf",
                "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" "
                        + "xmlns:w=\"https://mobi.solutions/ontologies/webhooks#\">"
                        + "<rdf:Description rdf:about=\"urn:config\"><w:url>http://localhost/xml</w:url>"
                        + "</rdf:Description></rdf:RDF>")));
        // With no stream and no file name, the JSON-LD string is what gets parsed.
        assertEquals("http://localhost/jsonld", url(rest.parseConfigModel(null, null,
                "{\"@id\": \"urn:config\", \"" + URL + "\": \"http://localhost/jsonld\"}")));
    }

    @Test
    void unknownExtensionIsRejected() {
        // A .txt name matches no RDF format and is expected to raise IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> parseFile("config.txt", "x"));
    }
}
