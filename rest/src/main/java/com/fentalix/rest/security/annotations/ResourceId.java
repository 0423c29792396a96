package com.fentalix.rest.security.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The resource a request acts on: the value itself, or the parameter it names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourceId {
    String value();

    /**
     * By default the value is used as written; PATH treats it as a path parameter name.
     */
    ValueType type() default ValueType.PROP;
}
