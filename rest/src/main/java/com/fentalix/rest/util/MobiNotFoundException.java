package com.fentalix.rest.util;

import com.fentalix.exception.MobiException;

/**
 * Raised when a requested resource does not exist.
 */
public class MobiNotFoundException extends MobiException {

    public MobiNotFoundException(String message) {
        // Unchecked, so REST code can throw it without declaring it.
        super(message);
    }
}
