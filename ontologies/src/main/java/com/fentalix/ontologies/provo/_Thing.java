package com.fentalix.ontologies.provo;

import com.fentalix.rdf.orm.Thing;

/**
 * Common supertype for every class of the PROV-O ontology.
 */
public interface _Thing extends Thing {

}
