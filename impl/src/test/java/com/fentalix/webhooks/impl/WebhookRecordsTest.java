/*
 * Tests record creation, listing, lookup, replacement and deletion against one application started
 * for the class, signed in as admin. Records are created through multipart forms whose parts pick
 * the configuration source: an uploaded Turtle file read from the /config.ttl resource, a jsonld
 * part, or neither. Since all tests share the repository, tests that upload the file rewrite its
 * urn:test: prefix so each record's configuration and header subjects stay distinct, and list
 * checks use titles no other test uses. Deletion is driven through webhookConfigurationService
 * directly and then confirmed over HTTP.
 */
package com.fentalix.webhooks.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentalix.catalog.api.RecordManager;
import com.fentalix.catalog.api.ontologies.mcat.RecordFactory;
import com.fentalix.catalog.config.CatalogConfigProvider;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecord;

import java.io.InputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.repository.RepositoryConnection;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Listing, creating and configuring WebhookRecords over HTTP through the start, and deleting a
 * configuration through the service it starts.
 */
class WebhookRecordsTest {
    private static final String W = "https://mobi.solutions/ontologies/webhooks#";
    private static WebhookApplication application;
    private static Client client;
    private static String configTtl;

    @BeforeAll
    static void start() throws Exception {
        application = new WebhookApplication(0);
        client = new Client(application, "admin", "admin");
        // Class-root resource; its text is reused as the file part in several tests.
        try (InputStream in = WebhookRecordsTest.class.getResourceAsStream("/config.ttl")) {
            configTtl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @AfterAll
    static void stop() throws Exception {
        application.server.stop();
    }

    static String jsonld(String id, String url) {
        return "{\"@id\": \"" + id + "\", \"@type\": \"" + W + "WebhookConfiguration\", \"" + W + "url\": \"" + url
                + "\", \"" + W + "httpMethod\": \"POST\"}";
    }

    /**
     * Asserts 201 and returns the body, which is used as the record IRI.
     */
    private String create(String... parts) throws Exception {
        HttpResponse<String> response = client.form("POST", "", parts);
        assertEquals(201, response.statusCode(), response.body());
        return response.body();
    }

    private String configuration(String record) throws Exception {
        HttpResponse<String> response = client.get("/" + Client.encode(record) + "/configuration");
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    @Test
    void createsRecordsWithAFileAJsonldOrTheDefaultConfiguration() throws Exception {
        // Repeated keywords parts give the record two keywords; the lowercase search file%20hook
        // still finds "File hook", and the listing shows both keywords and the admin publisher.
        String fromFile = create("title", "File hook", "keywords", "a", "keywords", "b", "file:config.ttl", configTtl);
        assertTrue(configuration(fromFile).contains("http://127.0.0.1:1/first"));
        assertTrue(configuration(fromFile).contains("X-Test"));
        String listed = client.get("?searchText=file%20hook").body();
        assertTrue(listed.contains("\"a\"") && listed.contains("\"b\"") && listed.contains("users/admin"), listed);

        String fromJsonld = create("title", "Jsonld hook", "jsonld", jsonld("urn:test:jsonld", "http://127.0.0.1:1/j"));
        assertTrue(configuration(fromJsonld).contains("http://127.0.0.1:1/j"));

        String plain = create("title", "Plain hook");
        assertTrue(configuration(plain).contains("https://www.example.com"));
        assertTrue(configuration(plain).contains("\"GET\""));
    }

    @Test
    void creationRefusesMissingTitleBadFilesInvalidConfigurationsAndStrangers() throws Exception {
        // A missing title, a .txt upload and a configuration without url each give 400; no
        // credentials or a wrong password give 401.
        assertEquals(400, client.form("POST", "", "description", "no title").statusCode());
        assertEquals(400, client.form("POST", "", "title", "T", "file:x.txt", "hello").statusCode());
        HttpResponse<String> noUrl = client.form("POST", "", "title", "T", "jsonld", "{\"@id\": \"urn:test:nourl\", "
                + "\"@type\": \"" + W + "WebhookConfiguration\", \"" + W + "httpMethod\": \"POST\"}");
        assertEquals(400, noUrl.statusCode());
        assertTrue(noUrl.body().contains("\"errorMessage\":\"The WebhookConfiguration must have a url"));
        assertEquals(401, new Client(application, null, null).form("POST", "", "title", "T").statusCode());
        assertEquals(401, new Client(application, "admin", "wrong").get("").statusCode());
    }

    @Test
    void listsRecordsPagedSortedAndSearched() throws Exception {
        create("title", "List C");
        create("title", "List A");
        create("title", "List B");
        // searchText "list " matches the three titles here, so the total is 3; sorted by title
        // with limit 2 the page holds A then B, and Link points on to offset=2.
        HttpResponse<String> page = client.get("?searchText=list%20&offset=0&limit=2"
                + "&sort=http://purl.org/dc/terms/title");
        assertEquals("3", page.headers().firstValue("X-Total-Count").orElseThrow());
        assertTrue(page.body().indexOf("List A") < page.body().indexOf("List B"));
        assertFalse(page.body().contains("List C"));
        assertTrue(page.headers().firstValue("Link").orElseThrow().contains("offset=2"));
        assertTrue(client.get("?searchText=list%20c").body().contains("List C"));
        assertFalse(client.get("?searchText=list%20c").body().contains("List A"));
        // Sorting by creator and a negative limit are both rejected with 400.
        assertEquals(400, client.get("?sort=http://purl.org/dc/terms/creator").statusCode());
        assertEquals(400, client.get("?limit=-1").statusCode());
    }

    @Test
    void unknownRecordsAreNotFound() throws Exception {
        assertEquals(404, client.get("/" + Client.encode("urn:test:none") + "/configuration").statusCode());
        // PUT to an unknown record is 404 even with a valid configuration.
        assertEquals(404, client.form("PUT", "/" + Client.encode("urn:test:none") + "/configuration",
                "jsonld", jsonld("urn:test:x", "http://127.0.0.1:1/x")).statusCode());
    }

    @Test
    void replacesTheConfiguration() throws Exception {
        // urn:r: subjects keep this record's configuration apart from others built from the same
        // file.
        String record = create("title", "Replaced hook", "file:config.ttl", configTtl.replace("urn:test:", "urn:r:"));
        String path = "/" + Client.encode(record) + "/configuration";
        assertEquals(200, client.form("PUT", path, "jsonld", jsonld("urn:r:new", "http://127.0.0.1:1/new"))
                .statusCode());
        String config = configuration(record);
        assertTrue(config.contains("http://127.0.0.1:1/new"));
        // The replacement drops the old url and header, and the old header subject leaves no
        // statements behind.
        assertFalse(config.contains("/first") || config.contains("X-Test"), config);
        try (RepositoryConnection conn = application.repository.getConnection()) {
            assertFalse(conn.hasStatement(SimpleValueFactory.getInstance().createIRI("urn:r:header"), null, null,
                    false));
        }
        // PUT without a jsonld part, or with malformed JSON, gives 400.
        assertEquals(400, client.form("PUT", path, "description", "nothing").statusCode());
        assertEquals(400, client.form("PUT", path, "jsonld", "{not json").statusCode());
    }

    @Test
    void deletesTheConfigurationAndItsHeaders() throws Exception {
        String record = create("title", "Deleted hook", "file:config.ttl", configTtl.replace("urn:test:", "urn:d:"));
        CatalogConfigProvider configProvider = new CatalogConfigProvider(application.repository);
        try (RepositoryConnection conn = application.repository.getConnection()) {
            // Looks up the record in the local catalog with the service's record factory, then
            // deletes its configuration on the same connection.
            WebhookRecord webhookRecord = new RecordManager(new RecordFactory()).getRecordOpt(
                    configProvider.getLocalCatalogIRI(), SimpleValueFactory.getInstance().createIRI(record),
                    application.webhookConfigurationService.webhookRecordFactory, conn).orElseThrow();
            application.webhookConfigurationService.deleteConfiguration(webhookRecord, conn);
            for (String iri : List.of("urn:d:config", "urn:d:header")) {
                assertFalse(conn.hasStatement(SimpleValueFactory.getInstance().createIRI(iri), null, null, false));
            }
        }
        // Once deleted, the configuration endpoint answers 404 for the record.
        assertEquals(404, client.get("/" + Client.encode(record) + "/configuration").statusCode());
    }
}
