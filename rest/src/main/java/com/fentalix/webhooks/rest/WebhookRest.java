/*
 * Exposes WebhookRecords over HTTP under /webhooks, as a JAX-RS resource registered as an OSGi
 * component. Its handlers list records in the local catalog, page through a record's execution
 * activities or fetch its latest one, read and replace a record's configuration, create records
 * from multipart form data, and create callbacks for execution activities. Every handler first
 * resolves the active user from the request, then delegates to the record manager, configuration
 * service or executor, most of them inside a repository connection scoped to the call. Failures
 * become HTTP errors: IllegalArgumentException and RDF parse errors give 400, not-found cases 404,
 * IllegalStateException and MobiException 500. Record creation and configuration update share
 * parseConfigModel, which prefers an uploaded file over inline JSON-LD.
 */
package com.fentalix.webhooks.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fentalix.catalog.api.PaginatedSearchParams;
import com.fentalix.catalog.api.PaginatedSearchResults;
import com.fentalix.catalog.api.RecordManager;
import com.fentalix.catalog.api.record.config.OperationConfig;
import com.fentalix.catalog.api.record.config.RecordCreateSettings;
import com.fentalix.catalog.api.record.config.RecordOperationConfig;
import com.fentalix.catalog.config.CatalogConfigProvider;
import com.fentalix.exception.MobiException;
import com.fentalix.jaas.api.engines.EngineManager;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import com.fentalix.persistence.utils.api.BNodeService;
import com.fentalix.rest.security.annotations.ActionAttributes;
import com.fentalix.rest.security.annotations.ActionId;
import com.fentalix.rest.security.annotations.AttributeValue;
import com.fentalix.rest.security.annotations.ResourceId;
import com.fentalix.rest.security.annotations.ValueType;
import com.fentalix.rest.util.FileUpload;
import com.fentalix.rest.util.MobiNotFoundException;
import com.fentalix.rest.util.RestUtils;
import com.fentalix.rest.util.swagger.ErrorObjectSchema;
import com.fentalix.rest.util.swagger.JsonLdObject;
import com.fentalix.webhooks.api.WebhookConfigurationService;
import com.fentalix.webhooks.api.WebhookExecutor;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookConfiguration;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookExecutionActivity;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecord;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecordFactory;
import com.fentalix.webhooks.api.record.config.WebhookRecordCreateSettings;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.security.RolesAllowed;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.FilenameUtils;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.ValidatingValueFactory;
import org.eclipse.rdf4j.model.vocabulary.DCTERMS;
import org.eclipse.rdf4j.model.vocabulary.PROV;
import org.eclipse.rdf4j.repository.RepositoryConnection;
import org.eclipse.rdf4j.rio.RDFFormat;
import org.eclipse.rdf4j.rio.RDFParseException;
import org.eclipse.rdf4j.rio.RDFParser;
import org.eclipse.rdf4j.rio.Rio;
import org.eclipse.rdf4j.rio.helpers.StatementCollector;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.jaxrs.whiteboard.propertytypes.JaxrsResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-request state. Its only fields are constants, two helper objects and the injected
 * services. Each handler that touches the repository opens its own connection in
 * try-with-resources, so no connection outlives a request.
 */
@Path("/webhooks")
@Component(service = WebhookRest.class, immediate = true)
@JaxrsResource
public class WebhookRest {
    private static final Logger LOG = LoggerFactory.getLogger(WebhookRest.class);
    private static final String TAG = "Webhooks";
    private static final String DESCRIPTION = "Operations for managing WebhookRecords";

    /**
     * Sort property IRIs that findWebhookRecords passes to RestUtils.validatePaginationParams
     * along with the requested sort. The set is filled in the static block below and wrapped
     * read-only.
     */
    private static final Set<String> SORT_RESOURCES;

    /**
     * The executions endpoint gets its own sort set with just prov:startedAtTime, so it is
     * validated separately from the record listing. Set.of already yields an immutable set.
     */
    private static final Set<String> EXECUTION_SORT_RESOURCES =
            Set.of(PROV.STARTED_AT_TIME.stringValue());
    static {
        // Built as a mutable HashSet first and only exposed through Collections.unmodifiableSet,
        // so validation code that receives the set cannot change it.
        Set<String> sortResources = new HashSet<>();
        sortResources.add(DCTERMS.MODIFIED.stringValue());
        sortResources.add(DCTERMS.ISSUED.stringValue());
        sortResources.add(DCTERMS.TITLE.stringValue());
        SORT_RESOURCES = Collections.unmodifiableSet(sortResources);
    }

    /**
     * ValidatingValueFactory checks each string given to createIRI and throws
     * IllegalArgumentException for one that is not a valid IRI. That is why a malformed recordId
     * or activityIri path value lands in the handlers' IllegalArgumentException catch and becomes
     * a 400.
     */
    private final ValueFactory vf = new ValidatingValueFactory();

    /**
     * Used only to create empty Jackson ArrayNodes when the handlers assemble JSON responses from
     * execution activities.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Reference
    RecordManager recordManager;

    @Reference
    EngineManager engineManager;

    /**
     * Supplies both the repository that handlers open connections on and the IRI of the local
     * catalog used in every record lookup and search.
     */
    @Reference
    CatalogConfigProvider configProvider;

    @Reference
    BNodeService bNodeService;

    @Reference
    WebhookConfigurationService webhookConfigurationService;

    @Reference
    WebhookExecutor webhookExecutor;

    /**
     * Passed to getRecordOpt so that record lookups by IRI return typed WebhookRecord objects.
     */
    @Reference
    WebhookRecordFactory webhookRecordFactory;

    /**
     * Lists WebhookRecords in the local catalog a page at a time, restricted by a type filter on
     * the WebhookRecord type and optionally sorted and narrowed by search text. The active user is
     * passed to the record manager with the search. ascending defaults to true here, unlike the
     * executions endpoint.
     */
    @GET
    @Tag(name = TAG, description = DESCRIPTION)
    @Produces(MediaType.APPLICATION_JSON)
    @RolesAllowed("user")
    @Operation(
            summary = "Retrieves all WebhookRecords",
            responses = {
                    @ApiResponse(responseCode = "200", description = "A JSON-LD array of WebhookRecords",
                            content = @Content(array = @ArraySchema(schema = @Schema(
                                    implementation = JsonLdObject.class,
                                    description = "A list of WebhookRecord JSON-LD objects")))),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid pagination parameters or sort IRI",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "401",
                            description = "User is not authenticated or session has expired",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "500",
                            description = "An error occurred while retrieving WebhookRecords",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class)))
            })
    public Response findWebhookRecords(
            @Parameter(hidden = true) @Context HttpServletRequest servletRequest,
            @Parameter(hidden = true) @Context UriInfo uriInfo,
            @Parameter(description = "Offset for a page of WebhookRecords", required = true) @QueryParam("offset")
            int offset,
            @Parameter(description = "Number of WebhookRecords to return in one page", required = true)
            @QueryParam("limit") int limit,
            @Parameter(description = "IRI of the property to sort by") @QueryParam("sort") String sort,
            @Parameter(description = "Whether or not the list should be sorted ascending or descending")
            @DefaultValue("true") @QueryParam("ascending") boolean asc,
            @Parameter(description = "Optional search text to filter WebhookRecords")
            @QueryParam("searchText") String searchText) {
        // The start time only feeds the debug timing log and has no effect on the response.
        long start = System.currentTimeMillis();
        // Resolved before the try block, so any exception from resolving the user bypasses the
        // error mapping below.
        User activeUser = RestUtils.getActiveUser(servletRequest, engineManager);
        LOG.debug("GET /webhooks requested by user: {} | offset={} limit={} sort={} ascending={} searchText={}",
                activeUser.getResource().stringValue(), offset, limit, sort, asc, searchText);

        // try-with-resources closes the connection whether the search succeeds or throws.
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // Called inside the try, so an IllegalArgumentException thrown while checking sort,
            // limit or offset is turned into a 400 by the first catch.
            RestUtils.validatePaginationParams(sort, SORT_RESOURCES, limit, offset);
            PaginatedSearchParams.Builder builder = new PaginatedSearchParams.Builder()
                    .offset(offset)
                    .ascending(asc)
                    .typeFilter(List.of(vf.createIRI(WebhookRecord.TYPE)));
            // A limit of 0 skips this call. 0 is also what JAX-RS binds to a primitive int when
            // the query parameter is absent. In that case the builder is left without a limit,
            // while the raw limit is still passed to createPaginatedResponse below.
            if (limit > 0) {
                builder.limit(limit);
            }
            // A non-null sort has already been checked against SORT_RESOURCES. vf.createIRI would
            // still reject a malformed value with IllegalArgumentException, which maps to 400.
            if (sort != null) {
                builder.sortBy(vf.createIRI(sort));
            }
            // When searchText is null the builder gets no text filter, so only the type filter
            // applies.
            if (searchText != null) {
                builder.searchText(searchText);
            }

            // The type is fully qualified because the simple name Record, having no import here,
            // would resolve to java.lang.Record.
            PaginatedSearchResults<com.fentalix.catalog.api.ontologies.mcat.Record> results =
                    recordManager.findRecord(configProvider.getLocalCatalogIRI(), builder.build(),
                            activeUser, conn);

            // Joins the IRIs of the returned page for the debug log. For example, two records give
            // "2 of N total" followed by both IRIs separated by a comma.
            LOG.debug("Returning {} of {} total WebhookRecord(s): [{}] | took {}ms",
                    results.page().size(), results.totalSize(),
                    results.page().stream()
                            .map(r -> r.getResource().stringValue())
                            .collect(Collectors.joining(", ")),
                    System.currentTimeMillis() - start);
            // Builds the HTTP response from the page, the total size and the requested limit and
            // offset, passing along the record type and the blank-node service.
            return RestUtils.createPaginatedResponse(uriInfo, results.page(), results.totalSize(),
                    limit, offset, WebhookRecord.TYPE, bNodeService);
        } catch (IllegalArgumentException ex) {
            // Invalid pagination, sort or IRI input surfaces as IllegalArgumentException and is
            // answered with 400.
            throw RestUtils.getErrorObjBadRequest(ex);
        } catch (IllegalStateException | MobiException ex) {
            // Repository or catalog failures surface as IllegalStateException or MobiException and
            // are answered with 500.
            throw RestUtils.getErrorObjInternalServerError(ex);
        }
    }

    /**
     * Pages through the execution activities of one WebhookRecord. It first confirms the record
     * exists in the local catalog, then asks the executor for a page and returns each activity's
     * JSON-LD. ascending defaults to false here, the opposite of findWebhookRecords.
     */
    @GET
    @Path("{recordId}/executions")
    @Tag(name = TAG, description = DESCRIPTION)
    @Produces(MediaType.APPLICATION_JSON)
    @RolesAllowed("user")
    @Operation(
            summary = "Retrieves the WebhookExecutionActivities associated with a WebhookRecord",
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "A JSON-LD array of WebhookExecutionActivities "
                                    + "and their ConnectionAttempts",
                            content = @Content(array = @ArraySchema(schema = @Schema(
                                    implementation = JsonLdObject.class,
                                    description = "A list of WebhookExecutionActivity JSON-LD objects")))),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid pagination parameters or sort IRI",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "401",
                            description = "User is not authenticated or session has expired",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "403",
                            description = "User does not have permission to view the WebhookRecord",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "404",
                            description = "WebhookRecord could not be found",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "500",
                            description = "An error occurred while retrieving the executions",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class)))
            })
    @ResourceId(type = ValueType.PATH, value = "recordId")
    public Response getWebhookExecutions(
            @Parameter(hidden = true) @Context HttpServletRequest servletRequest,
            @Parameter(hidden = true) @Context UriInfo uriInfo,
            @Parameter(description = "String representing the WebhookRecord ID", required = true,
                    schema = @Schema(type = "string", format = "uri"))
            @PathParam("recordId") String recordId,
            @Parameter(description = "Offset for a page of executions")
            @QueryParam("offset") int offset,
            @Parameter(description = "Number of executions to return in one page")
            @QueryParam("limit") int limit,
            @Parameter(description = "IRI of the property to sort by. Only prov:startedAtTime is supported")
            @QueryParam("sort") String sort,
            @Parameter(description = "Whether the list should be sorted ascending or descending by start time")
            @DefaultValue("false") @QueryParam("ascending") boolean asc) {
        long start = System.currentTimeMillis();
        User activeUser = RestUtils.getActiveUser(servletRequest, engineManager);
        LOG.debug("GET /webhooks/{}/executions requested by user: {} | offset={} limit={} sort={} ascending={}",
                recordId, activeUser.getResource().stringValue(), offset, limit, sort, asc);

        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // Only prov:startedAtTime is accepted as a sort. Validation runs inside the try, so
            // its IllegalArgumentException maps to 400.
            RestUtils.validatePaginationParams(sort, EXECUTION_SORT_RESOURCES, limit, offset);
            // Acts purely as an existence guard, and the record it returns is discarded. An
            // unknown record IRI gets a 404 error object here instead of an empty page of
            // executions.
            recordManager.getRecordOpt(configProvider.getLocalCatalogIRI(), vf.createIRI(recordId),
                            webhookRecordFactory, conn)
                    .orElseThrow(() -> RestUtils.getErrorObjNotFound(
                            new MobiNotFoundException("WebhookRecord " + recordId + " could not be found")));

            // Unlike findWebhookRecords, limit, offset, sort and asc go to the executor unchanged,
            // so a limit of 0 is passed through as 0 and the executor decides what it means.
            PaginatedSearchResults<WebhookExecutionActivity> results =
                    webhookExecutor.getExecutions(vf.createIRI(recordId), limit, offset, sort, asc);

            // Each activity's RDF model is serialized to JSON-LD and parsed back as an ArrayNode.
            // ArrayNode.add appends that node as one element, so the response is an array of
            // per-activity JSON-LD arrays. Three activities give an outer array of three arrays.
            ArrayNode executions = mapper.createArrayNode();
            results.page().forEach(activity ->
                    executions.add(RestUtils.getArrayNodeFromJson(
                            RestUtils.modelToJsonld(activity.getModel()))));

            LOG.debug("Returning {} of {} total WebhookExecution(s) for record {} | took {}ms",
                    results.page().size(), results.totalSize(), recordId,
                    System.currentTimeMillis() - start);
            // This overload of createPaginatedResponse takes the prebuilt JSON array, with no
            // record type or blank-node service.
            return RestUtils.createPaginatedResponse(uriInfo, executions, results.totalSize(), limit, offset);
        } catch (IllegalArgumentException ex) {
            throw RestUtils.getErrorObjBadRequest(ex);
        } catch (IllegalStateException | MobiException ex) {
            throw RestUtils.getErrorObjInternalServerError(ex);
        }
    }

    /**
     * Returns the most recent execution activity of a WebhookRecord as a JSON-LD array. It answers
     * 200 with an empty array when the record has no executions, and 404 only when the record
     * itself is missing.
     */
    @GET
    @Path("{recordId}/executions/latest")
    @Tag(name = TAG, description = DESCRIPTION)
    @Produces(MediaType.APPLICATION_JSON)
    @RolesAllowed("user")
    @Operation(
            summary = "Retrieves the latest WebhookExecutionActivity associated with a WebhookRecord",
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "A JSON-LD array of the latest WebhookExecutionActivity "
                                    + "and its ConnectionAttempts, or an empty array if the record "
                                    + "has no executions",
                            content = @Content(array = @ArraySchema(schema = @Schema(
                                    implementation = JsonLdObject.class,
                                    description = "The latest WebhookExecutionActivity JSON-LD object")))),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid WebhookRecord IRI",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "401",
                            description = "User is not authenticated or session has expired",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "403",
                            description = "User does not have permission to view the WebhookRecord",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "404",
                            description = "WebhookRecord could not be found",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "500",
                            description = "An error occurred while retrieving the latest execution",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class)))
            })
    @ResourceId(type = ValueType.PATH, value = "recordId")
    public Response getLatestWebhookExecution(
            @Parameter(hidden = true) @Context HttpServletRequest servletRequest,
            @Parameter(description = "String representing the WebhookRecord ID", required = true,
                    schema = @Schema(type = "string", format = "uri"))
            @PathParam("recordId") String recordId) {
        long start = System.currentTimeMillis();
        // Only the user's IRI string is kept, because this handler needs the user just for
        // logging.
        String activeUser = RestUtils.getActiveUser(servletRequest, engineManager).getResource().stringValue();
        LOG.debug("GET /webhooks/{}/executions/latest requested by user: {}", recordId, activeUser);

        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // A single IRI object serves both the existence check and the executor call, so both
            // use the same validated value.
            Resource recordIri = vf.createIRI(recordId);
            recordManager.getRecordOpt(configProvider.getLocalCatalogIRI(), recordIri, webhookRecordFactory, conn)
                    .orElseThrow(() -> RestUtils.getErrorObjNotFound(
                            new MobiNotFoundException("WebhookRecord " + recordId + " could not be found")));

            // An empty Optional from the executor becomes a fresh empty ArrayNode, which
            // serializes as [].
            ArrayNode execution = webhookExecutor.getLatestExecution(recordIri)
                    .map(activity -> RestUtils.getArrayNodeFromJson(RestUtils.modelToJsonld(activity.getModel())))
                    .orElseGet(mapper::createArrayNode);
            // found is derived from the array being non-empty, so it is false exactly when the
            // orElseGet branch supplied the empty array.
            LOG.debug("Returning latest WebhookExecution for record {} (found={}) | took {}ms",
                    recordId, !execution.isEmpty(), System.currentTimeMillis() - start);
            // The ArrayNode is serialized with toString, so the body is the JSON text of the
            // array.
            return Response.ok(execution.toString()).build();
        } catch (IllegalArgumentException ex) {
            // This handler logs at error level before mapping to 400. The other handlers only log
            // timings at debug.
            LOG.error("Could not complete request due to illegal argument", ex);
            throw RestUtils.getErrorObjBadRequest(ex);
        } catch (IllegalStateException | MobiException ex) {
            LOG.error("Could not complete request due to issue on server", ex);
            throw RestUtils.getErrorObjInternalServerError(ex);
        }
    }

    /**
     * Fetches the WebhookConfiguration for a record through the configuration service and returns
     * it as JSON-LD. No repository connection is opened here. The recordId string goes to the
     * service unchanged rather than through the validating value factory.
     */
    @GET
    @Tag(name = TAG, description = DESCRIPTION)
    @Path("{recordId}/configuration")
    @Produces(MediaType.APPLICATION_JSON)
    @RolesAllowed("user")
    @Operation(
            summary = "Retrieves the WebhookConfiguration for the specified WebhookRecord",
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "A JSON-LD object representing the WebhookConfiguration",
                            content = @Content(schema = @Schema(implementation = JsonLdObject.class))),
                    @ApiResponse(responseCode = "400",
                            description = "The provided recordId is not a valid IRI",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "401",
                            description = "User is not authenticated or session has expired",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "403",
                            description = "User does not have permission to view this WebhookRecord",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "404",
                            description = "Webhook Configuration linked to the provided ID does not exist",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "500",
                            description = "An error occurred while retrieving the WebhookConfiguration",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class)))
            })
    @ResourceId(type = ValueType.PATH, value = "recordId")
    public Response getWebhookConfiguration(
            @Parameter(hidden = true) @Context HttpServletRequest servletRequest,
            @Parameter(description = "IRI of the WebhookRecord", required = true,
                    schema = @Schema(type = "string", format = "uri"))
            @PathParam("recordId") String recordId) {
        long start = System.currentTimeMillis();
        User activeUser = RestUtils.getActiveUser(servletRequest, engineManager);
        LOG.debug("GET /webhooks/{}/configuration requested by user: {}",
                recordId, activeUser.getResource().stringValue());

        try {
            // Any IRI checking or lookup failure comes from the service. Its exception type alone
            // decides whether the caller sees 400, 404 or 500.
            WebhookConfiguration config = webhookConfigurationService.getWebhookConfig(recordId);
            LOG.debug("GET /webhooks/{}/configuration completed in {}ms",
                    recordId, System.currentTimeMillis() - start);
            // Serialized with modelToSkolemizedJsonld, passing the blank-node service, so the
            // response is the configuration model as JSON-LD.
            return Response.ok(RestUtils.modelToSkolemizedJsonld(config.getModel(), bNodeService)).build();
        } catch (MobiNotFoundException ex) {
            // Catch clauses are tried in order, so a MobiNotFoundException becomes 404 before the
            // broader MobiException catch can match it.
            throw RestUtils.getErrorObjNotFound(ex);
        } catch (MobiException | IllegalStateException ex) {
            throw RestUtils.getErrorObjInternalServerError(ex);
        } catch (IllegalArgumentException ex) {
            throw RestUtils.getErrorObjBadRequest(ex);
        }
    }

    /**
     * Creates a WebhookRecord in the local catalog from multipart form fields. An optional
     * configuration can arrive as an uploaded file or inline JSON-LD. The response is 201 with the
     * new record's IRI as plain text.
     */
    @POST
    @Tag(name = TAG, description = DESCRIPTION)
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces({MediaType.TEXT_PLAIN, MediaType.APPLICATION_JSON})
    @RolesAllowed("user")
    @Operation(summary = "Creates a new Webhook Record in the local Catalog",
            requestBody = @RequestBody(
                    description = "Request Payload representing A Webhook Configuration",
                    content = @Content(schema = @Schema(implementation = WebhookUploadSchema.class))),
            responses = {
                    @ApiResponse(responseCode = "201",
                            description = "Successful Creation. Returns IRI of the newly created WebhookRecord",
                            content = @Content(schema = @Schema(implementation = String.class))),
                    @ApiResponse(responseCode = "400", description = "Bad Request",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "401", description = "User is Unauthenticated",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "403", description = "User Lacks Permissions to Create Webhook Records",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class)))
            })
    @ActionAttributes(@AttributeValue(id = "http://www.w3.org/1999/02/22-rdf-syntax-ns#type",
            value = "https://mobi.solutions/ontologies/webhooks#WebhookRecord"))
    @ResourceId("http://fentalix.com/catalog-local")
    public Response createWebhookRecord(@Context HttpServletRequest servletRequest) {
        // The user is logged via its toString form, while the other handlers log the user's IRI.
        User user = RestUtils.getActiveUser(servletRequest, engineManager);
        LOG.debug("Received POST request for WebhookRecord creation from User: {}", user);
        // Declares the expected form fields and their types for getFormData. keywords is a list of
        // strings and the rest are single strings. The file part is not declared here but is read
        // from the result below.
        Map<String, List<Class<?>>> fields = new HashMap<>();
        fields.put("title", List.of(String.class));
        fields.put("description", List.of(String.class));
        fields.put("markdown", List.of(String.class));
        fields.put("jsonld", List.of(String.class));
        fields.put("keywords", List.of(List.class, String.class));

        Map<String, Object> formData = RestUtils.getFormData(servletRequest, fields);

        String title = (String) formData.get("title");
        String description = (String) formData.get("description");
        String markdown = (String) formData.get("markdown");
        String jsonld = (String) formData.get("jsonld");
        List<String> keywords = (List<String>) formData.get("keywords");
        // A request without a file part gets an empty FileUpload, whose stream is then checked for
        // null to decide whether a file was sent.
        FileUpload file = (FileUpload) formData.getOrDefault("file", new FileUpload());
        InputStream fileStream = file.getStream();
        // Timing starts after form parsing, so the logged durations exclude reading the multipart
        // body.
        long start = System.currentTimeMillis();
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // The title check runs inside the try, so its failure goes through the same error
            // mapping as the rest of creation.
            RestUtils.checkStringParam(title, "Title is required");
            // Collects every creation setting in one OperationConfig for createRecord, always
            // targeting the local catalog.
            RecordOperationConfig config = new OperationConfig();
            config.set(RecordCreateSettings.CATALOG_ID, configProvider.getLocalCatalogIRI().stringValue());
            config.set(RecordCreateSettings.RECORD_TITLE, title);
            config.set(RecordCreateSettings.RECORD_DESCRIPTION, description);
            config.set(RecordCreateSettings.RECORD_MARKDOWN, markdown);
            // The active user is always the single publisher of the new record.
            config.set(RecordCreateSettings.RECORD_PUBLISHERS, Stream.of(user).collect(Collectors.toSet()));
            // Keywords are copied into a HashSet, so duplicates collapse. For example,
            // ["a","a","b"] becomes {a, b}. A null or empty list leaves RECORD_KEYWORDS unset.
            if (keywords != null && !keywords.isEmpty()) {
                config.set(RecordCreateSettings.RECORD_KEYWORDS, new HashSet<>(keywords));
            }
            // The configuration model is only parsed and set when a file was uploaded or the
            // JSON-LD field is non-blank. Otherwise createRecord receives no CONFIGURATION_MODEL.
            // When both are sent, parseConfigModel uses the file.
            if (fileStream != null || (jsonld != null && !jsonld.isBlank())) {
                Model configModel = parseConfigModel(fileStream, file.getFilename(), jsonld);
                config.set(WebhookRecordCreateSettings.CONFIGURATION_MODEL, configModel);
            }
            // Passing WebhookRecord.class makes the record manager create and return a typed
            // WebhookRecord.
            WebhookRecord record = recordManager.createRecord(user, config, WebhookRecord.class, conn);
            LOG.debug("Request processing took {}ms to create Webhook record: {}",
                    System.currentTimeMillis() - start, record.getResource().stringValue());
            // The body is the bare IRI string of the new record, matching the TEXT_PLAIN produce
            // type.
            return Response.status(Response.Status.CREATED).entity(record.getResource().stringValue()).build();
        } catch (IllegalArgumentException | RDFParseException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjBadRequest(ex);
        } catch (IllegalStateException | MobiException | NullPointerException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjInternalServerError(ex);
        }
    }

    /**
     * Replaces the WebhookConfiguration of an existing record with one supplied as a file or
     * inline JSON-LD. It answers 200 with an empty body on success.
     */
    @PUT
    @Tag(name = TAG, description = DESCRIPTION)
    @Path("{recordId}/configuration")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.APPLICATION_JSON)
    @RolesAllowed("user")
    @Operation(
            summary = "Updates the WebhookConfiguration associated with an existing WebhookRecord",
            requestBody = @RequestBody(
                    description = "Updated WebhookConfiguration as a file or inline JSON-LD",
                    content = @Content(schema = @Schema(implementation = WebhookConfigUpdateSchema.class))
            ),
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "WebhookConfiguration successfully updated"),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid or missing configuration model, or SHACL validation failure",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "401",
                            description = "User is not authenticated or session has expired",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "403",
                            description = "User lacks Modify permission on the WebhookRecord",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "404",
                            description = "WebhookRecord with the given IRI could not be found",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "500",
                            description = "An error occurred while updating the WebhookConfiguration",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class)))
            })
    @ActionId("http://fentalix.com/ontologies/catalog#Modify")
    @ResourceId(type = ValueType.PATH, value = "recordId")
    public Response updateWebhookConfiguration(
            @Parameter(hidden = true) @Context HttpServletRequest servletRequest,
            @Parameter(description = "IRI of the WebhookRecord to update", required = true,
                    schema = @Schema(type = "string", format = "uri"))
            @PathParam("recordId") String recordId) {

        long start = System.currentTimeMillis();
        User activeUser = RestUtils.getActiveUser(servletRequest, engineManager);
        LOG.debug("PUT /webhooks/{}/configuration requested by user: {}",
                recordId, activeUser.getResource().stringValue());

        // Only jsonld is declared as a form field. The optional file part is read the same way as
        // in createWebhookRecord.
        Map<String, List<Class<?>>> fields = new HashMap<>();
        fields.put("jsonld", List.of(String.class));
        Map<String, Object> formData = RestUtils.getFormData(servletRequest, fields);
        String jsonld = (String) formData.get("jsonld");
        FileUpload file = (FileUpload) formData.getOrDefault("file", new FileUpload());
        InputStream fileStream = file.getStream();
        // Checked before any connection is opened. With neither input there is nothing to parse,
        // so the request is rejected at once with 400. The throw sits outside the try and is not
        // remapped.
        if (fileStream == null && (jsonld == null || jsonld.isBlank())) {
            throw RestUtils.getErrorObjBadRequest(
                    new IllegalArgumentException("Must provide either a configuration file or JSON-LD string"));
        }
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // The payload is parsed before the record lookup. A malformed configuration sent for a
            // nonexistent record therefore gets 400, not 404.
            Model configModel = parseConfigModel(fileStream, file.getFilename(), jsonld);
            // Unlike the GET handlers, this one throws a plain MobiNotFoundException, which the
            // catch below turns into a 404 error object.
            WebhookRecord webhookRecord = recordManager.getRecordOpt(configProvider.getLocalCatalogIRI(),
                    vf.createIRI(recordId), webhookRecordFactory, conn)
                    .orElseThrow(() -> new MobiNotFoundException(
                            "WebhookRecord " + recordId + " could not be found"));
            // Any IllegalArgumentException the service throws while applying the model becomes 400
            // through the first catch.
            webhookConfigurationService.updateConfiguration(webhookRecord, configModel);
            LOG.debug("PUT /webhooks/{}/configuration completed in {}ms",
                    recordId, System.currentTimeMillis() - start);
            return Response.ok().build();
        } catch (IllegalArgumentException | RDFParseException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjBadRequest(ex);
        } catch (MobiNotFoundException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjNotFound(ex);
        } catch (IllegalStateException | MobiException | NullPointerException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjInternalServerError(ex);
        }
    }

    /**
     * Creates a callback linked to a WebhookExecutionActivity and returns it as JSON-LD with
     * status 201. The executor receives the activity IRI, the raw servlet request and the active
     * user, and no repository connection is opened here.
     */
    @POST
    @Tag(name = TAG, description = DESCRIPTION)
    @Path("{activityIri}/callback")
    @Produces(MediaType.APPLICATION_JSON)
    @RolesAllowed("user")
    @Operation(
            summary = "Creates a callback record linked to the specified WebhookExecutionActivity",
            responses = {
                    @ApiResponse(responseCode = "201",
                            description = "Callback created. Returns the new WebhookCallback as JSON-LD",
                            content = @Content(schema = @Schema(implementation = JsonLdObject.class))),
                    @ApiResponse(responseCode = "400",
                            description = "The specified WebhookExecutionActivity could not be found",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "401",
                            description = "User is not authenticated or session has expired",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "403",
                            description = "User does not have read access to the linked WebhookRecord",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class))),
                    @ApiResponse(responseCode = "500",
                            description = "An error occurred while creating the callback",
                            content = @Content(schema = @Schema(implementation = ErrorObjectSchema.class)))
            })
    public Response createCallback(
            @Parameter(hidden = true) @Context HttpServletRequest servletRequest,
            @Parameter(description = "IRI of the WebhookExecutionActivity to link the callback to", required = true,
                    schema = @Schema(type = "string", format = "uri"))
            @PathParam("activityIri") String activityIri) {

        long start = System.currentTimeMillis();
        User activeUser = RestUtils.getActiveUser(servletRequest, engineManager);
        LOG.debug("POST /webhooks/{}/callback requested by user: {}",
                activityIri, activeUser.getResource().stringValue());

        try {
            // A malformed activityIri makes createIRI throw IllegalArgumentException, which maps
            // to 400.
            Resource activityIriResource = vf.createIRI(activityIri);
            // createCallback can throw the checked IllegalAccessException, which is the only path
            // in this class that produces a 403.
            Model callbackModel = webhookExecutor.createCallback(activityIriResource, servletRequest, activeUser);
            LOG.debug("POST /webhooks/{}/callback completed in {}ms",
                    activityIri, System.currentTimeMillis() - start);
            // The created callback model is serialized with modelToSkolemizedJsonld and the
            // blank-node service, like the configuration GET.
            return Response.status(Response.Status.CREATED)
                    .entity(RestUtils.modelToSkolemizedJsonld(callbackModel, bNodeService))
                    .build();
        } catch (IllegalArgumentException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjBadRequest(ex);
        } catch (IllegalAccessException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjForbidden(ex);
        } catch (IllegalStateException | MobiException ex) {
            LOG.debug("Request processing took {}ms", System.currentTimeMillis() - start);
            throw RestUtils.getErrorObjInternalServerError(ex);
        }
    }

    /**
     * Parses the configuration from the uploaded file, picking the RDF format by its extension,
     * or from the JSON-LD string when no file was uploaded.
     */
    protected Model parseConfigModel(InputStream fileStream, String filename, String jsonld) {
        // A non-null stream means a file was uploaded. In that case the JSON-LD string is ignored
        // even when it is also present.
        if (fileStream != null) {
            // The extension is lower-cased, so "hook.TTL" selects Turtle and "hook.JSON" selects
            // JSON-LD. A name with no extension yields "", which falls to the default branch.
            String extension = FilenameUtils.getExtension(filename).toLowerCase();
            RDFFormat format = switch (extension) {
                case "ttl" -> RDFFormat.TURTLE;
                case "xml", "rdf" -> RDFFormat.RDFXML;
                case "jsonld", "json" -> RDFFormat.JSONLD;
                // An unsupported extension throws IllegalArgumentException, which both calling
                // handlers map to 400.
                default -> throw new IllegalArgumentException(
                        "Unsupported file format '" + extension + "'. Supported: Turtle (.ttl), RDF/XML (.xml/.rdf), JSON-LD (.jsonld/.json)");
            };
            try {
                // Parsed statements are collected into a LinkedHashModel through a
                // StatementCollector, so the model keeps the order in which they were read.
                Model model = new LinkedHashModel();
                RDFParser parser = Rio.createParser(format);
                parser.setRDFHandler(new StatementCollector(model));
                // Syntax errors raise the unchecked RDFParseException, which propagates to the
                // callers' 400 mapping. Only IOException is caught here.
                parser.parse(fileStream, "");
                return model;
            } catch (IOException ex) {
                // Read failures are wrapped as IllegalArgumentException so callers treat an
                // unreadable upload as bad input (400) rather than a server error.
                throw new IllegalArgumentException("Could not read configuration file: " + ex.getMessage(), ex);
            }
        }
        // Reached only when no file was uploaded. Both callers guarantee a non-blank JSON-LD
        // string in that case.
        return RestUtils.jsonldToModel(jsonld);
    }
}
