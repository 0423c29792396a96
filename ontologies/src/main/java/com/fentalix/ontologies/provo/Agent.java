package com.fentalix.ontologies.provo;

/**
 * prov:Agent.
 */
public interface Agent extends _Thing {
}
