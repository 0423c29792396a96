package com.fentalix.ontologies.provo;

/**
 * prov:Association.
 */
public interface Association extends _Thing {
    String TYPE = "http://www.w3.org/ns/prov#Association";
}
