package com.fentalix.rest.util.swagger;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * A JSON-LD node object, for the OpenAPI documentation.
 */
@Schema(type = "object", description = "A JSON-LD object with an @id, its @type and its properties")
public class JsonLdObject {
}
