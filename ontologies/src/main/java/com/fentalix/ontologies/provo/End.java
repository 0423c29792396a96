package com.fentalix.ontologies.provo;

/**
 * prov:End.
 */
public interface End extends _Thing {
}
