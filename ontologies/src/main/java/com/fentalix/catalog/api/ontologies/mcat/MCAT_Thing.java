/*
 * Marker interface grouping the catalog ontology types under the ORM Thing type.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.Thing;

public interface MCAT_Thing extends Thing {

}
