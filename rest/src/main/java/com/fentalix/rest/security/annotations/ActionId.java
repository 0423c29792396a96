package com.fentalix.rest.security.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The IRI of the action a request performs, read by the policy engine of the host.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionId {
    /**
     * Full action IRI, kept at runtime for reflection.
     */
    String value();
}
