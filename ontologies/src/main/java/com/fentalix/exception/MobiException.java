package com.fentalix.exception;

/**
 * Unchecked base of the platform's own exceptions.
 */
public class MobiException extends RuntimeException {

    public MobiException(String message) {
        super(message);
    }

    /**
     * The cause is kept so RestUtils can list its messages as error details.
     */
    public MobiException(String message, Throwable cause) {
        super(message, cause);
    }
}
