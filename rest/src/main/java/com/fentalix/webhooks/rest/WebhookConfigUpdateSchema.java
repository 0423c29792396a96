/*
 * OpenAPI schema for a webhook configuration update body, which carries the new configuration
 * either as an uploaded RDF file or as an inline JSON-LD string.
 */
package com.fentalix.webhooks.rest;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.InputStream;

public class WebhookConfigUpdateSchema {
    @Schema(type = "string", format = "binary", description = "RDF file (Turtle, RDF/XML, or JSON-LD) representing " +
            "the updated WebhookConfiguration. Required if jsonld is not provided.")
    public InputStream file;

    @Schema(type = "string", description = "JSON-LD string representing the updated WebhookConfiguration. " +
            "Required if file is not provided.")
    public String jsonld;
}
