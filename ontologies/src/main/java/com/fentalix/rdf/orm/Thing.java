package com.fentalix.rdf.orm;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;

/**
 * An ORM view of one subject in a backing model.
 */
public interface Thing {

    /**
     * Subject of every statement this view reads or writes.
     */
    Resource getResource();

    Model getModel();
}
