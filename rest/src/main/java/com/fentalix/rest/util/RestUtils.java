package com.fentalix.rest.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fentalix.exception.MobiException;
import com.fentalix.jaas.api.engines.EngineManager;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import com.fentalix.persistence.utils.api.BNodeService;
import com.fentalix.rdf.orm.Thing;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.IOUtils;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.rio.RDFFormat;
import org.eclipse.rdf4j.rio.Rio;

/**
 * Helpers shared by the REST endpoints: the signed-in user, parameter checks, form data, JSON-LD and
 * error responses with a JSON body {"error", "errorMessage", "errorDetails"}.
 */
public class RestUtils {
    /**
     * One mapper shared by all calls; it is never reconfigured after creation.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private RestUtils() {
    }

    /**
     * @return The signed-in user, looked up by the request's remote user name.
     * @throws WebApplicationException 401 when nobody is signed in or the user is unknown.
     */
    public static User getActiveUser(HttpServletRequest request, EngineManager engineManager) {
        // A missing remote user and an unknown user both give the same 401.
        return Optional.ofNullable(request.getRemoteUser()).flatMap(engineManager::retrieveUser)
                .orElseThrow(() -> getErrorObj(new MobiException("User is not authenticated"),
                        Response.Status.UNAUTHORIZED));
    }

    /**
     * @throws IllegalArgumentException when the sort IRI is given and not one of the sort resources, or
     *                                  the limit or offset is negative.
     */
    public static void validatePaginationParams(String sortIRI, Set<String> sortResources, int limit, int offset) {
        // A null sort IRI skips this check; any given value must be an exact member.
        if (sortIRI != null && !sortResources.contains(sortIRI)) {
            throw new IllegalArgumentException("Invalid sort property IRI");
        }
        // A limit of zero passes; paginated responses then carry no links.
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must not be negative");
        }
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must not be negative");
        }
    }

    /**
     * @throws IllegalArgumentException with the message when the parameter is null or blank.
     */
    public static void checkStringParam(String param, String errorMessage) {
        // Whitespace-only values such as "  " count as blank.
        if (param == null || param.isBlank()) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Reads the multipart parts of the request. A part named in the fields is read as text, into a list
     * when its first class is List; any other part with a file name becomes a {@link FileUpload}.
     *
     * @throws WebApplicationException 400 when the request cannot be read as multipart form data.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getFormData(HttpServletRequest request, Map<String, List<Class<?>>> fields) {
        // Parts that are neither named in the fields nor carry a file name are dropped.
        Map<String, Object> formData = new HashMap<>();
        try {
            for (Part part : request.getParts()) {
                String name = part.getName();
                if (fields.containsKey(name)) {
                    // The whole part is read into memory and decoded as UTF-8.
                    String value = IOUtils.toString(part.getInputStream(), StandardCharsets.UTF_8);
                    // Each fields list must hold at least one class. An empty list throws
                    // IndexOutOfBoundsException, which is not turned into a 400.
                    if (fields.get(name).get(0) == List.class) {
                        ((List<String>) formData.computeIfAbsent(name, key -> new ArrayList<String>())).add(value);
                    } else {
                        // For non-list fields a repeated part overwrites the earlier value.
                        formData.put(name, value);
                    }
                } else if (part.getSubmittedFileName() != null) {
                    // The stream is handed over open. A second file part with the same name
                    // replaces the first.
                    formData.put(name, new FileUpload(part.getSubmittedFileName(), part.getInputStream()));
                }
            }
        } catch (IOException | ServletException | IllegalStateException ex) {
            // The servlet API throws IllegalStateException from getParts when size limits are
            // exceeded, so that case also becomes a 400.
            throw getErrorObjBadRequest(ex);
        }
        return formData;
    }

    /**
     * @return A response with the JSON-LD object of each thing that has the type, X-Total-Count and the
     * next/prev links.
     */
    public static Response createPaginatedResponse(UriInfo uriInfo, Collection<? extends Thing> things, int totalSize,
                                                   int limit, int offset, String type, BNodeService bNodeService) {
        ArrayNode objects = MAPPER.createArrayNode();
        // Skolemizing gives blank nodes IRIs before serialising. Only nodes typed as the given
        // type are kept, so nodes they reference are dropped. A node present in two things' models
        // is added twice.
        things.forEach(thing -> getArrayNodeFromJson(modelToSkolemizedJsonld(thing.getModel(), bNodeService))
                .forEach(node -> {
                    // A node without @type yields a missing node, which iterates zero times and is
                    // skipped.
                    for (JsonNode nodeType : node.path("@type")) {
                        if (nodeType.asText().equals(type)) {
                            objects.add(node);
                            // Leaves only this node's lambda, so a node matching the type is added
                            // once.
                            return;
                        }
                    }
                }));
        // The total is the caller's count, not the number of things or of kept nodes.
        return createPaginatedResponse(uriInfo, objects, totalSize, limit, offset);
    }

    /**
     * @return A response with the items, X-Total-Count, and a next link when more items follow the page
     * and a prev link when items precede it.
     */
    public static Response createPaginatedResponse(UriInfo uriInfo, ArrayNode items, int totalSize, int limit,
                                                   int offset) {
        // X-Total-Count is the overall total, not the size of this page.
        Response.ResponseBuilder builder = Response.ok(items.toString()).header("X-Total-Count", totalSize);
        if (limit > 0) {
            // For example offset 20, limit 10: total 35 gives a next link with offset 30, and
            // total 30 gives none.
            if (offset + limit < totalSize) {
                // replaceQueryParam keeps the request's other query parameters.
                builder.link(uriInfo.getRequestUriBuilder().replaceQueryParam("offset", offset + limit).build(),
                        "next");
            }
            if (offset > 0) {
                // Clamped at zero: offset 5, limit 10 gives a prev link with offset 0.
                builder.link(uriInfo.getRequestUriBuilder().replaceQueryParam("offset", Math.max(0, offset - limit))
                        .build(), "prev");
            }
        }
        return builder.build();
    }

    public static String modelToJsonld(Model model) {
        StringWriter writer = new StringWriter();
        Rio.write(model, writer, RDFFormat.JSONLD);
        return writer.toString();
    }

    public static String modelToSkolemizedJsonld(Model model, BNodeService bNodeService) {
        return modelToJsonld(bNodeService.skolemize(model));
    }

    /**
     * @throws org.eclipse.rdf4j.rio.RDFParseException when the text is not JSON-LD.
     */
    public static Model jsonldToModel(String jsonld) {
        try {
            return Rio.parse(new StringReader(jsonld), "", RDFFormat.JSONLD);
        } catch (IOException ex) {
            // Reading from a StringReader is the only source of IOException here; it is rethrown
            // unchecked.
            throw new IllegalArgumentException("Could not read JSON-LD: " + ex.getMessage(), ex);
        }
    }

    public static ArrayNode getArrayNodeFromJson(String json) {
        try {
            // A top-level JSON object parses but fails the cast, and becomes MobiException too.
            return (ArrayNode) MAPPER.readTree(json);
        } catch (JsonProcessingException | ClassCastException ex) {
            throw new MobiException("Not a JSON array", ex);
        }
    }

    /**
     * Each helper only builds the exception; the caller must throw it.
     */
    public static WebApplicationException getErrorObjBadRequest(Throwable ex) {
        return getErrorObj(ex, Response.Status.BAD_REQUEST);
    }

    public static WebApplicationException getErrorObjForbidden(Throwable ex) {
        return getErrorObj(ex, Response.Status.FORBIDDEN);
    }

    public static WebApplicationException getErrorObjNotFound(Throwable ex) {
        return getErrorObj(ex, Response.Status.NOT_FOUND);
    }

    public static WebApplicationException getErrorObjInternalServerError(Throwable ex) {
        return getErrorObj(ex, Response.Status.INTERNAL_SERVER_ERROR);
    }

    private static WebApplicationException getErrorObj(Throwable ex, Response.Status status) {
        ObjectNode error = MAPPER.createObjectNode();
        error.put("error", ex.getClass().getSimpleName());
        // A null message is written as JSON null.
        error.put("errorMessage", ex.getMessage());
        ArrayNode details = error.putArray("errorDetails");
        // Causes are listed from outermost to innermost; a null message becomes the text "null".
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            details.add(String.valueOf(cause.getMessage()));
        }
        // The original exception is kept as the cause, and the JSON body goes with the response.
        return new WebApplicationException(ex, Response.status(status).type(MediaType.APPLICATION_JSON)
                .entity(error.toString()).build());
    }
}
