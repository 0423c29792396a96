package com.fentalix.catalog.api.ontologies.mcat;

/**
 * A catalog that holds records.
 */
public interface Catalog extends MCAT_Thing {
}
