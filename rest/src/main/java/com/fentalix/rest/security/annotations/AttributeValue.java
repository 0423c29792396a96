package com.fentalix.rest.security.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One attribute: its property IRI and its value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface AttributeValue {
    // The empty target list means this is usable only inside another annotation.
    String id();

    String value();
}
