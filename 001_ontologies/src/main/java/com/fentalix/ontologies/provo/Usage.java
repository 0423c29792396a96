package com.fentalix.ontologies.provo;

/**
 * prov:Usage.
 */
public interface Usage extends _Thing {
    String TYPE = "http://www.w3.org/ns/prov#Usage";
}
