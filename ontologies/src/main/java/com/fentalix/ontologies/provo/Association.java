package com.fentalix.ontologies.provo;

/**
 * prov:Association.
 */
public interface Association extends _Thing {
}
