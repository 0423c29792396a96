package com.fentalix.ontologies.provo;

/**
 * prov:Communication.
 */
public interface Communication extends _Thing {
    String TYPE = "http://www.w3.org/ns/prov#Communication";
}
