package com.fentalix.rest.security.annotations;

/**
 * Where the value of a security annotation comes from.
 */
public enum ValueType {
    /** The annotation's value itself. */
    PROP,
    /** The path parameter the value names. */
    PATH
}
