package com.fentalix.ontologies.provo;

/**
 * prov:Start.
 */
public interface Start extends _Thing {
}
