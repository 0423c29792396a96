/*
 * Exercises webhook delivery end to end: a loopback HttpServer records every request it receives
 * and answers with a settable status, while the application is started once for the class with
 * admin and other as users. Each test creates webhooks through the multipart POST, fires events
 * with eventAdmin.sendEvent, then checks either the recorded requests or the JSON-LD returned by
 * the executions, latest and callback endpoints. REQUESTS and STATUS are shared by all tests, so
 * assertions filter by receiver path, and the test that changes STATUS restores it. Checks run
 * right after sendEvent returns, without waiting.
 */
package com.fentalix.webhooks.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.security.Credential;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.repository.RepositoryConnection;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.service.event.Event;

/**
 * Executing webhooks, their executions and callbacks through the start: events are posted through
 * its EventAdmin stand-in to webhooks that call a local HTTP server.
 */
class WebhookExecutionsTest {
    /**
     * Namespace prefix joined with local names to find types and properties in the JSON-LD.
     */
    private static final String W = "https://mobi.solutions/ontologies/webhooks#";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * The receiver's handler adds entries from a server thread while tests read them, so a
     * copy-on-write list is used; it is never cleared, so entries from earlier tests remain.
     */
    private static final List<Map<String, String>> REQUESTS = new CopyOnWriteArrayList<>();
    /**
     * Status that every receiver reply uses; 200 unless a test sets a failure status.
     */
    private static final AtomicInteger STATUS = new AtomicInteger(200);
    private static WebhookApplication application;
    private static HttpServer receiver;
    private static Client client;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 binds any free port; receiverUrl reads the real one from getAddress.
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/", exchange -> {
            // String.valueOf turns an absent header into the text "null", since Map.of rejects
            // null values.
            REQUESTS.add(Map.of("path", exchange.getRequestURI().getPath(), "method", exchange.getRequestMethod(),
                    "header", String.valueOf(exchange.getRequestHeaders().getFirst("X-Source")),
                    "token", String.valueOf(exchange.getRequestHeaders().getFirst("X-Webhook-Token")),
                    "body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] answer = "received".getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written, here the eight bytes of
            // "received".
            exchange.sendResponseHeaders(STATUS.get(), answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        receiver.start();
        application = new WebhookApplication(0);
        client = new Client(application, "admin", "admin");

        // Both users get the role user; admin creates everything, and other checks a refused
        // callback.
        UserStore users = new UserStore();
        users.addUser("admin", Credential.getCredential("admin"), new String[]{"user"});
        users.addUser("other", Credential.getCredential("other"), new String[]{"user"});
        ((HashLoginService) ((ServletContextHandler) application.server.getHandler()).getSecurityHandler()
                .getLoginService()).setUserStore(users);
        ValueFactory vf = SimpleValueFactory.getInstance();
        // Gives urn:test:other the username literal other and the User type in the repository,
        // matching the login other.
        try (RepositoryConnection conn = application.repository.getConnection()) {
            conn.add(vf.createIRI("urn:test:other"), vf.createIRI(
                    "http://fentalix.com/ontologies/user/management#username"), vf.createLiteral("other"));
            conn.add(vf.createIRI("urn:test:other"), org.eclipse.rdf4j.model.vocabulary.RDF.TYPE,
                    vf.createIRI("http://fentalix.com/ontologies/user/management#User"));
        }
    }

    @AfterAll
    static void stop() throws Exception {
        application.server.stop();
        receiver.stop(0);
    }

    /**
     * Creates an active or inactive webhook whose Turtle config posts to url for topics matching
     * filter, with token s3cret and one X-Source: catalog header. Asserts 201 and returns the
     * response body, which callers use as the record IRI.
     */
    private static String webhook(String name, String filter, boolean active, String url) throws Exception {
        String config = "@prefix w: <" + W + "> .\n<urn:" + name + ":config> a w:WebhookConfiguration ; w:url \""
                + url + "\" ; w:httpMethod \"POST\" ; w:eventFilter \"" + filter + "\" ; w:active " + active
                + " ; w:secretToken \"s3cret\" ; w:hasRequestHeader <urn:" + name + ":header> .\n<urn:" + name
                + ":header> a w:RequestHeader ; w:hasHeaderName \"X-Source\" ; w:hasHeaderValue \"catalog\" .";
        HttpResponse<String> response = client.form("POST", "", "title", name, "file:config.ttl", config);
        assertEquals(201, response.statusCode(), response.body());
        return response.body();
    }

    private static String receiverUrl(String path) {
        return "http://127.0.0.1:" + receiver.getAddress().getPort() + path;
    }

    /**
     * Tests check their results right after this returns, so delivery and the recorded execution
     * must be complete by then.
     */
    private static void send(String topic, Map<String, Object> properties) {
        application.eventAdmin.sendEvent(new Event(topic, properties));
    }

    /**
     * @return The executions of the record, each the JSON-LD nodes of the activity and its attempts.
     */
    private static JsonNode executions(String record, String query) throws Exception {
        // query is appended as is, e.g. "" or "?offset=1&limit=1"; any status but 200 fails the
        // test with the body as message.
        HttpResponse<String> response = client.get("/" + Client.encode(record) + "/executions" + query);
        assertEquals(200, response.statusCode(), response.body());
        return MAPPER.readTree(response.body());
    }

    private static JsonNode node(JsonNode nodes, String type) {
        // Matches on the serialized @type text containing W + type, so both a single string and an
        // array of types are found; the first match wins.
        for (JsonNode node : nodes) {
            if (node.path("@type").toString().contains(W + type)) {
                return node;
            }
        }
        throw new AssertionError("No " + type + " in " + nodes);
    }

    private static String value(JsonNode node, String property) {
        // Reads the first @value of the property array; a missing property gives "" because path
        // yields a missing node.
        return node.path(W + property).path(0).path("@value").asText();
    }

    private static long count(JsonNode nodes, String type) {
        return java.util.stream.StreamSupport.stream(nodes.spliterator(), false)
                .filter(node -> node.path("@type").toString().contains(W + type)).count();
    }

    @Test
    void eventsOnAMatchingTopicRunActiveWebhooks() throws Exception {
        // Both webhooks share the filter, but only the active one may be called, and other/topic
        // must call neither.
        webhook("matching", "com/example/*", true, receiverUrl("/matching"));
        webhook("inactive", "com/example/*", false, receiverUrl("/inactive"));
        send("com/example/thing", Map.of("id", 7));
        send("other/topic", Map.of());
        // Filtering by path ignores requests left in the shared list by other tests.
        List<Map<String, String>> received = REQUESTS.stream()
                .filter(r -> List.of("/matching", "/inactive").contains(r.get("path"))).toList();
        assertEquals(1, received.size(), received.toString());
        Map<String, String> request = received.get(0);
        assertEquals("/matching", request.get("path"));
        assertEquals("POST", request.get("method"));
        assertEquals("catalog", request.get("header"));
        assertEquals("s3cret", request.get("token"));
        // Compared as JSON trees so key order and spacing do not matter; the body is the topic
        // plus the event properties.
        assertEquals(MAPPER.readTree("{\"topic\": \"com/example/thing\", \"id\": 7}"),
                MAPPER.readTree(request.get("body")));
    }

    @Test
    void failingServersAreRetriedAndUnreachableOnesRecorded() throws Exception {
        String retried = webhook("retry", "retry/topic", true, receiverUrl("/retry"));
        // Every reply is 500 during this send; finally restores 200 even if send throws.
        STATUS.set(500);
        try {
            send("retry/topic", Map.of());
        } finally {
            STATUS.set(200);
        }
        JsonNode execution = executions(retried, "").get(0);
        // Three attempts are expected for one event against a failing server; node reads the
        // status of the first attempt found.
        assertEquals(3, count(execution, "ConnectionAttempt"));
        assertEquals("false", value(node(execution, "WebhookExecutionActivity"), "succeeded"));
        assertEquals("500", value(node(execution, "ConnectionAttempt"), "responseStatus"));

        int closedPort;
        // Binding and closing a socket yields a port that nothing listens on, so the connection
        // itself fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String unreachable = webhook("unreachable", "gone/topic", true, "http://127.0.0.1:" + closedPort + "/x");
        send("gone/topic", Map.of());
        JsonNode latest = MAPPER.readTree(client.get("/" + Client.encode(unreachable) + "/executions/latest").body());
        JsonNode activity = node(latest, "WebhookExecutionActivity");
        assertEquals("false", value(activity, "succeeded"));
        assertTrue(value(activity, "activityMessage").contains("failed"));
    }

    @Test
    void executionsArePagedNewestFirstAndTheLatestIsShown() throws Exception {
        String record = webhook("three", "three/topic", true, receiverUrl("/three"));
        String never = webhook("never", "never/topic", true, receiverUrl("/never"));
        // Events carry n = 1, 2, 3; newest first, offset 1 and limit 1 select the n = 2 execution,
        // while X-Total-Count still counts all three.
        for (int n = 1; n <= 3; n++) {
            send("three/topic", Map.of("n", n));
        }
        HttpResponse<String> page = client.get("/" + Client.encode(record) + "/executions?offset=1&limit=1");
        assertEquals("3", page.headers().firstValue("X-Total-Count").orElseThrow());
        JsonNode second = MAPPER.readTree(page.body());
        assertEquals(1, second.size());
        JsonNode activity = node(second.get(0), "WebhookExecutionActivity");
        assertEquals(2, MAPPER.readTree(value(activity, "requestBody")).get("n").asInt());
        assertEquals("200", value(node(second.get(0), "ConnectionAttempt"), "responseStatus"));

        JsonNode latest = MAPPER.readTree(client.get("/" + Client.encode(record) + "/executions/latest").body());
        assertEquals(3, MAPPER.readTree(value(node(latest, "WebhookExecutionActivity"), "requestBody"))
                .get("n").asInt());
        // A webhook that was never triggered has no latest execution and returns an empty JSON
        // array.
        assertEquals("[]", client.get("/" + Client.encode(never) + "/executions/latest").body());

        // Sorting executions by title is refused with 400, and an unknown record gives 404.
        assertEquals(400, client.get("/" + Client.encode(record) + "/executions?sort="
                + Client.encode("http://purl.org/dc/terms/title")).statusCode());
        assertEquals(404, client.get("/" + Client.encode("urn:test:none") + "/executions").statusCode());
    }

    @Test
    void callbacksAreStoredForTheRecordsPublisherOnly() throws Exception {
        String record = webhook("callback", "callback/topic", true, receiverUrl("/callback"));
        send("callback/topic", Map.of());
        // The activity's @id addresses its callback endpoint.
        String activity = node(executions(record, "").get(0), "WebhookExecutionActivity").get("@id").asText();
        String path = "/" + Client.encode(activity) + "/callback";

        HttpResponse<String> created = client.send("POST", path, "application/json",
                "{\"done\": true}".getBytes(StandardCharsets.UTF_8));
        assertEquals(201, created.statusCode(), created.body());
        JsonNode callback = node(MAPPER.readTree(created.body()), "WebhookCallback");
        // The issuer matches the signed-in admin, and the stored callback is linked from the
        // activity through hasCallback.
        assertEquals("http://fentalix.com/users/admin", value(callback, "callbackIssuer"));
        assertEquals("{\"done\": true}", value(callback, "callbackBody"));
        assertFalse(value(callback, "callbackFireTime").isEmpty());
        JsonNode stored = node(executions(record, "").get(0), "WebhookExecutionActivity");
        assertEquals(callback.get("@id"), stored.path(W + "hasCallback").path(0).path("@id"));

        // other may not post a callback to admin's record (403), and an IRI that is no activity
        // gives 400 rather than 404.
        assertEquals(403, new Client(application, "other", "other").send("POST", path, "application/json",
                new byte[0]).statusCode());
        assertEquals(400, client.send("POST", "/" + Client.encode("urn:test:none") + "/callback",
                "application/json", new byte[0]).statusCode());
    }
}
