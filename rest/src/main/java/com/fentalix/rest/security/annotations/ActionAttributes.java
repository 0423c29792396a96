/*
 * Method annotation, kept at runtime so reflection can read it, that lists the action's attributes
 * as id-value pairs.
 */
package com.fentalix.rest.security.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Attributes of the action a request performs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionAttributes {
    AttributeValue[] value();
}
