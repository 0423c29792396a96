/*
 * Runs webhook calls for events and records each as an execution activity. executeWebhook builds a
 * request from the configuration and sends it through the shared HttpClient up to retryLimit
 * times. It then writes the activity, its connection attempts and their response headers in one
 * transaction, whatever the outcome. createCallback lets a publisher of the webhook's record
 * attach a callback body to an execution. getExecutions and getLatestExecution read executions
 * back through the describe walk of WebhookConfigurationServiceImpl. Each node created here gets a
 * fresh IRI from newIRI.
 */
package com.fentalix.webhooks.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fentalix.catalog.api.PaginatedSearchResults;
import com.fentalix.catalog.config.CatalogConfigProvider;
import com.fentalix.exception.MobiException;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import com.fentalix.ontologies.provo.Activity;
import com.fentalix.webhooks.api.WebhookConfigurationService;
import com.fentalix.webhooks.api.WebhookExecutor;
import com.fentalix.webhooks.api.WebhookExecutorConfig;
import com.fentalix.webhooks.api.ontology.webhooks.ConnectionAttempt;
import com.fentalix.webhooks.api.ontology.webhooks.ConnectionAttemptFactory;
import com.fentalix.webhooks.api.ontology.webhooks.Header;
import com.fentalix.webhooks.api.ontology.webhooks.HeaderFactory;
import com.fentalix.webhooks.api.ontology.webhooks.RequestHeader;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookCallback;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookCallbackFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfiguration;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookExecutionActivity;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookExecutionActivityFactory;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecord;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.vocabulary.DCTERMS;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.eclipse.rdf4j.query.QueryResults;
import org.eclipse.rdf4j.repository.RepositoryConnection;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends webhook requests with {@link HttpClient}, trying again until a 2xx answer or the retry limit,
 * and stores each execution with its connection attempts on the webhook's record.
 */
public class WebhookExecutorImpl implements WebhookExecutor {
    private static final Logger LOG = LoggerFactory.getLogger(WebhookExecutorImpl.class);
    private static final String EXECUTION_NAMESPACE = "http://fentalix.com/webhooks/executions#";
    /**
     * Carries the configuration's secret token and is sent only when one is present.
     */
    static final String TOKEN_HEADER = "X-Webhook-Token";

    private final ValueFactory vf = SimpleValueFactory.getInstance();
    private final ObjectMapper mapper = new ObjectMapper();
    private final IRI hasExecution = vf.createIRI(WebhookRecord.hasWebhookExecution_IRI);
    private final HttpClient client;
    /**
     * Milliseconds, used both as the client's connect timeout and as the per-request timeout.
     */
    private final int connectionTimeout;
    /**
     * Bounds the total attempts per execution, the first included; zero or less means no request
     * is sent.
     */
    private final int retryLimit;

    CatalogConfigProvider configProvider;
    WebhookExecutionActivityFactory activityFactory;
    ConnectionAttemptFactory attemptFactory;
    HeaderFactory headerFactory;
    WebhookCallbackFactory callbackFactory;

    public WebhookExecutorImpl(WebhookExecutorConfig config, CatalogConfigProvider configProvider,
                               WebhookExecutionActivityFactory activityFactory, ConnectionAttemptFactory attemptFactory,
                               HeaderFactory headerFactory, WebhookCallbackFactory callbackFactory) {
        this.connectionTimeout = config.connectionTimeout();
        this.retryLimit = config.retryLimit();
        this.client = HttpClient.newBuilder().connectTimeout(Duration.ofMillis(connectionTimeout)).build();
        this.configProvider = configProvider;
        this.activityFactory = activityFactory;
        this.attemptFactory = attemptFactory;
        this.headerFactory = headerFactory;
        this.callbackFactory = callbackFactory;
    }

    @Override
    public void executeWebhook(Resource webhookIRI, WebhookConfiguration config, Event event) {
        // Every statement of this execution is collected here and written only at the end, so a
        // failed request is still recorded.
        Model model = new LinkedHashModel();
        WebhookExecutionActivity activity = activityFactory.createNew(newIRI(), model);
        activity.addStartedAtTime(OffsetDateTime.now());
        String url = config.getUrl().orElse("");
        String method = config.getHttpMethod().orElse(WebhookConfigurationService.DEFAULT_HTTP_METHOD);
        // The configured body takes precedence; otherwise the event is sent as JSON.
        String body = config.getRequestBody().orElseGet(() -> eventToJson(event));
        activity.setRequestMethod(method);
        activity.setRequestBody(body);
        String message;
        boolean succeeded = false;
        try {
            // If createIRI, URI.create or the builder rejects the url, method or a header with
            // IllegalArgumentException, no attempt is made and the message becomes "Invalid
            // request".
            activity.setRequestUrl(vf.createIRI(url));
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url))
                    .timeout(Duration.ofMillis(connectionTimeout))
                    .method(method, HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
            for (RequestHeader header : config.getHasRequestHeader()) {
                // A missing name or value becomes an empty string; the builder's own checks decide
                // whether that is accepted.
                builder.header(header.getHasHeaderName().orElse(""), header.getHasHeaderValue().orElse(""));
            }
            config.getSecretToken().ifPresent(token -> builder.header(TOKEN_HEADER, token));
            HttpRequest request = builder.build();
            // Remains the message only when retryLimit allows no attempt.
            message = "No attempt was made";
            // Stops at the first 2xx status or after retryLimit attempts, with no pause between
            // tries. Example: retryLimit 3 with answers 500 then 204 gives two attempts, succeeded
            // true and "Attempt 2 answered 204". Three 500 answers give three attempts and
            // "Attempt 3 answered 500".
            for (int attemptNumber = 1; attemptNumber <= retryLimit && !succeeded; attemptNumber++) {
                ConnectionAttempt attempt = attemptFactory.createNew(newIRI(), model);
                // Linked before sending, so an attempt that throws still appears, with only its
                // request timestamp.
                activity.addHasConnectionAttempt(attempt);
                attempt.setRequestTimestamp(OffsetDateTime.now());
                try {
                    HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
                    attempt.setResponseTimestamp(OffsetDateTime.now());
                    attempt.setResponseStatus(String.valueOf(response.statusCode()));
                    attempt.setResponseBody(response.body());
                    // Each header value gets its own Header node, so a header with two values
                    // yields two nodes with the same name.
                    response.headers().map().forEach((name, values) -> values.forEach(value -> {
                        Header header = headerFactory.createNew(newIRI(), model);
                        header.setHasHeaderName(name);
                        header.setHasHeaderValue(value);
                        attempt.addHasResponseHeader(header);
                    }));
                    succeeded = response.statusCode() / 100 == 2;
                    message = "Attempt " + attemptNumber + " answered " + response.statusCode();
                } catch (IOException ex) {
                    message = "Attempt " + attemptNumber + " failed: " + ex;
                }
            }
        } catch (IllegalArgumentException ex) {
            message = "Invalid request: " + ex.getMessage();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag and abandons the remaining attempts; the execution is
            // still stored below as not succeeded.
            Thread.currentThread().interrupt();
            message = "Interrupted";
        }
        LOG.debug("Webhook {} executed: {}", webhookIRI, message);
        activity.setSucceeded(succeeded);
        activity.setActivityMessage(message);
        activity.addEndedAtTime(OffsetDateTime.now());
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            conn.begin();
            conn.add(model);
            // getExecutions and createCallback find executions through this link from the record.
            conn.add(webhookIRI, hasExecution, activity.getResource());
            conn.commit();
        }
    }

    private IRI newIRI() {
        return vf.createIRI(EXECUTION_NAMESPACE + UUID.randomUUID());
    }

    /**
     * @return The event as a JSON object: its topic and its properties.
     */
    private String eventToJson(Event event) {
        ObjectNode json = mapper.createObjectNode();
        json.put("topic", event.getTopic());
        for (String name : event.getPropertyNames()) {
            // OSGi events also hold their topic as a property, so it is skipped to avoid a second
            // copy. Example: topic "a/b" with property "id" = 5 gives {"topic":"a/b","id":5}.
            if (!name.equals(EventConstants.EVENT_TOPIC)) {
                json.set(name, mapper.valueToTree(event.getProperty(name)));
            }
        }
        return json.toString();
    }

    /**
     * @throws IllegalArgumentException when no execution activity has the IRI.
     * @throws IllegalAccessException   when the user is no publisher of the activity's record.
     */
    @Override
    public Model createCallback(Resource executionActivityIRI, HttpServletRequest request, User user)
            throws IllegalAccessException {
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // Checked before the publisher test, so an unknown IRI gives IllegalArgumentException
            // rather than IllegalAccessException.
            if (!conn.hasStatement(executionActivityIRI, RDF.TYPE, activityFactory.getTypeIRI(), false)) {
                throw new IllegalArgumentException("WebhookExecutionActivity " + executionActivityIRI
                        + " could not be found");
            }
            // The user qualifies when any record linking this execution names them as
            // dcterms:publisher; an execution that no record links is refused.
            boolean publisher = QueryResults.asList(conn.getStatements(null, hasExecution, executionActivityIRI))
                    .stream().anyMatch(st -> conn.hasStatement(st.getSubject(), DCTERMS.PUBLISHER, user.getResource(),
                            false));
            if (!publisher) {
                throw new IllegalAccessException("User may not add a callback to " + executionActivityIRI);
            }
            Model model = new LinkedHashModel();
            WebhookCallback callback = callbackFactory.createNew(newIRI(), model);
            callback.setCallbackIssuer(user.getResource().stringValue());
            callback.setCallbackFireTime(OffsetDateTime.now());
            // Reads the whole body as UTF-8. A read failure becomes MobiException, and nothing is
            // stored because the transaction has not begun.
            callback.setCallbackBody(IOUtils.toString(request.getInputStream(), StandardCharsets.UTF_8));
            conn.begin();
            conn.add(model);
            conn.add(executionActivityIRI, vf.createIRI(WebhookExecutionActivity.hasCallback_IRI),
                    callback.getResource());
            conn.commit();
            // Holds only the callback node's statements, not the link from the execution.
            return model;
        } catch (IOException ex) {
            throw new MobiException("Could not read the callback body", ex);
        }
    }

    /**
     * @param limit  The most executions to return; all when zero or less.
     * @param offset How many executions to skip.
     * @return The webhook's executions with their attempts, by prov:startedAtTime, newest first unless
     * ascending.
     */
    @Override
    public PaginatedSearchResults<WebhookExecutionActivity> getExecutions(Resource webhookIRI, int limit, int offset,
                                                                          String sortPredicateIRI, boolean asc) {
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // Orders by the first startedAtTime. An activity without one counts as
            // OffsetDateTime.MIN, so it comes last when newest come first.
            Comparator<WebhookExecutionActivity> order = Comparator.comparing(activity ->
                    activity.getStartedAtTime().stream().findFirst().orElse(OffsetDateTime.MIN));
            List<WebhookExecutionActivity> activities = QueryResults.asList(
                    conn.getStatements(webhookIRI, hasExecution, null)).stream()
                    .map(Statement::getObject)
                    .map(activity -> activityFactory.getExisting((Resource) activity,
                            WebhookConfigurationServiceImpl.describe(conn, (Resource) activity)))
                    .flatMap(Optional::stream)
                    .sorted(asc ? order : order.reversed())
                    .collect(Collectors.toList());
            // Pages only after every execution is sorted in memory, and the total counts them
            // before paging. Example: 5 executions with offset 2 and limit 2 give the third and
            // fourth, with total 5. A negative offset makes skip throw IllegalArgumentException.
            Stream<WebhookExecutionActivity> page = activities.stream().skip(offset);
            if (limit > 0) {
                page = page.limit(limit);
            }
            return new PaginatedSearchResults<>(page.collect(Collectors.toList()), activities.size());
        }
    }

    @Override
    public Optional<WebhookExecutionActivity> getLatestExecution(Resource webhookIRI) {
        // Limit 1, offset 0, descending: the newest execution, or empty when there are none.
        return getExecutions(webhookIRI, 1, 0, Activity.startedAtTime_IRI, false).page().stream().findFirst();
    }
}
