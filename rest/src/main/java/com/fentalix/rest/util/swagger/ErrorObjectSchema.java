/*
 * Documents the error body from the REST helpers: the exception's simple class name, its message,
 * and each nested cause's message, starting from the direct cause.
 */
package com.fentalix.rest.util.swagger;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

/**
 * The JSON body of an error response, for the OpenAPI documentation.
 */
public class ErrorObjectSchema {
    @Schema(type = "string", description = "The kind of error")
    public String error;

    @Schema(type = "string", description = "What went wrong")
    public String errorMessage;

    @ArraySchema(schema = @Schema(implementation = String.class, description = "The messages of its causes"))
    public List<String> errorDetails;
}
