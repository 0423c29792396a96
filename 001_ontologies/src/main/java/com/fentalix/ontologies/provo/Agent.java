package com.fentalix.ontologies.provo;

/**
 * prov:Agent.
 */
public interface Agent extends _Thing {
    String TYPE = "http://www.w3.org/ns/prov#Agent";
}
