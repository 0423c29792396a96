package com.fentalix.ontologies.provo;

/**
 * prov:Entity.
 */
public interface Entity extends _Thing {
}
