package com.fentalix.rdf.orm;

import com.fentalix.exception.MobiException;

/**
 * Raised when the ORM cannot build or convert a value.
 */
public class OrmException extends MobiException {

    /**
     * Unchecked through MobiException, so accessors need not declare it.
     */
    public OrmException(String message) {
        super(message);
    }
}
