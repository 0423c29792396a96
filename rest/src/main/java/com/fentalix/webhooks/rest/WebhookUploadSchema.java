/*
 * OpenAPI schema for creating a webhook record by upload: descriptive metadata fields plus the
 * configuration itself, given as an RDF file or a JSON-LD string.
 */
package com.fentalix.webhooks.rest;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Schema;

import java.io.InputStream;
import java.util.List;

/**
 * Schema for webhook file upload requests, used for OpenAPI documentation.
 */
public class WebhookUploadSchema {

    @Schema(type = "string", description = "Required title for the new WebhookRecord", required = true)
    public String title;

    @Schema(type = "string", description = "Optional description for the new WebhookRecord")
    public String description;

    @Schema(type = "string", description = "Optional markdown abstract for the new WebhookRecord")
    public String markdown;

    /**
     * The outer schema documents the list as a whole, while the inner schema documents each
     * element as a plain keyword string.
     */
    @ArraySchema(arraySchema = @Schema(description = "Optional list of keywords strings for the new WebhookRecord"),
            schema = @Schema(implementation = String.class, description = "keyword"))
    public List<String> keywords;

    /**
     * Declared as a binary string so the generated docs show a file upload field; the
     * either-file-or-jsonld rule appears only in the descriptions, not in any check here.
     */
    @Schema(type = "string", format = "binary", description = "RDF file (Turtle, RDF/XML, or JSON-LD) representing the WebhookConfiguration. " +
            "Required if jsonld is not provided.")
    public InputStream file;

    @Schema(type = "string", description = "JSON-LD string representing the WebhookConfiguration. " +
            "Required if file is not provided.")
    public String jsonld;
}
