/*
 * Unit tests for the REST helpers that use Mockito mocks of the servlet request, the parts and the
 * URI info instead of a running server. They check the pagination and string argument rules, the
 * status and JSON body of error responses, and how multipart parts become text, lists or file
 * uploads. They also check the total-count header and the neighbour links of a paginated response.
 */
package com.fentalix.rest.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

import org.junit.jupiter.api.Test;

class RestUtilsTest {

    @Test
    void paginationParamsOutsideTheRulesAreRejected() {
        Set<String> sorts = Set.of("http://purl.org/dc/terms/title");
        // A null sort IRI skips the sort check, and a limit and offset of zero pass because only
        // negative values fail.
        RestUtils.validatePaginationParams(null, sorts, 0, 0);
        assertThrows(IllegalArgumentException.class,
                () -> RestUtils.validatePaginationParams("http://purl.org/dc/terms/creator", sorts, 1, 0));
        assertThrows(IllegalArgumentException.class,
                () -> RestUtils.validatePaginationParams(null, sorts, -1, 0));
        assertThrows(IllegalArgumentException.class,
                () -> RestUtils.validatePaginationParams(null, sorts, 1, -1));
        // A string of only whitespace counts as blank, so it fails the same way as null.
        assertThrows(IllegalArgumentException.class, () -> RestUtils.checkStringParam(" ", "Title is required"));
    }

    @Test
    void errorObjectsCarryStatusAndMessage() throws Exception {
        Response response = RestUtils.getErrorObjNotFound(new IllegalStateException("gone",
                new RuntimeException("cause"))).getResponse();
        assertEquals(404, response.getStatus());
        JsonNode body = new ObjectMapper().readTree((String) response.getEntity());
        assertEquals("IllegalStateException", body.get("error").asText());
        assertEquals("gone", body.get("errorMessage").asText());
        // The details array starts at the direct cause; the thrown exception's own message appears
        // only in errorMessage.
        assertEquals("cause", body.get("errorDetails").get(0).asText());
        assertEquals(400, RestUtils.getErrorObjBadRequest(new Exception()).getResponse().getStatus());
        assertEquals(403, RestUtils.getErrorObjForbidden(new Exception()).getResponse().getStatus());
        assertEquals(500, RestUtils.getErrorObjInternalServerError(new Exception()).getResponse().getStatus());
    }

    /**
     * The stub returns the same stream on every call, so each part's content can be read only
     * once.
     */
    private Part part(String name, String filename, String content) throws Exception {
        Part part = mock(Part.class);
        when(part.getName()).thenReturn(name);
        when(part.getSubmittedFileName()).thenReturn(filename);
        when(part.getInputStream()).thenReturn(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        return part;
    }

    @Test
    void formDataReadsTextRepeatedKeywordsAndFiles() throws Exception {
        // The keywords part appears twice to check that repeated parts collect into one list in
        // arrival order.
        List<Part> parts = List.of(part("title", null, "My hook"), part("keywords", null, "a"),
                part("keywords", null, "b"), part("file", "config.ttl", "<urn:s> <urn:p> <urn:o> ."));
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getParts()).thenReturn(parts);
        // Only the first class of each field list decides the shape: List makes keywords a list
        // and String keeps title as text, while file is not listed, so its submitted file name
        // makes it an upload.
        Map<String, Object> formData = RestUtils.getFormData(request,
                Map.of("title", List.of(String.class), "keywords", List.of(List.class, String.class)));
        assertEquals("My hook", formData.get("title"));
        assertEquals(List.of("a", "b"), formData.get("keywords"));
        FileUpload file = (FileUpload) formData.get("file");
        assertEquals("config.ttl", file.getFilename());
        assertEquals("<urn:s> <urn:p> <urn:o> .", new String(file.getStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void formDataOfANonMultipartRequestIsABadRequest() throws Exception {
        HttpServletRequest request = mock(HttpServletRequest.class);
        // A request that is not multipart makes getParts throw ServletException, and getFormData
        // must turn that into a 400 error.
        when(request.getParts()).thenThrow(new javax.servlet.ServletException("not multipart"));
        WebApplicationException ex = assertThrows(WebApplicationException.class,
                () -> RestUtils.getFormData(request, Map.of()));
        assertEquals(400, ex.getResponse().getStatus());
    }

    @Test
    void paginatedResponseCountsAndLinksNeighbourPages() {
        UriInfo uriInfo = mock(UriInfo.class);
        // thenAnswer builds a new builder on each call because replaceQueryParam changes the
        // builder it is called on, and the helper asks for one builder per link.
        when(uriInfo.getRequestUriBuilder()).thenAnswer(invocation ->
                UriBuilder.fromUri("http://localhost/webhooks?offset=2&limit=2"));
        // With total 5, limit 2 and offset 2, the sum 2+2=4 is below 5, so next points to offset
        // 4; the offset is above 0, so prev points to max(0, 2-2)=0.
        Response middle = RestUtils.createPaginatedResponse(uriInfo, new ObjectMapper().createArrayNode(), 5, 2, 2);
        assertEquals("5", middle.getHeaderString("X-Total-Count"));
        assertEquals(URI.create("http://localhost/webhooks?offset=4&limit=2"), middle.getLink("next").getUri());
        assertEquals(URI.create("http://localhost/webhooks?offset=0&limit=2"), middle.getLink("prev").getUri());
        // At offset 4, the sum 4+2=6 is not below 5, so there is no next link; a prev link to
        // offset 2 would still be present.
        Response last = RestUtils.createPaginatedResponse(uriInfo, new ObjectMapper().createArrayNode(), 5, 2, 4);
        assertEquals(null, last.getLink("next"));
    }
}
