package com.fentalix.ontologies.provo;

/**
 * prov:Start.
 */
public interface Start extends _Thing {
    String TYPE = "http://www.w3.org/ns/prov#Start";
}
