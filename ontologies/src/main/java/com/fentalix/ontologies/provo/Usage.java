package com.fentalix.ontologies.provo;

/**
 * prov:Usage.
 */
public interface Usage extends _Thing {
}
