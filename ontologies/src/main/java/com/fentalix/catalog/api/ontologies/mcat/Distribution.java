package com.fentalix.catalog.api.ontologies.mcat;

/**
 * A distribution of a record's data.
 */
public interface Distribution extends MCAT_Thing {
}
