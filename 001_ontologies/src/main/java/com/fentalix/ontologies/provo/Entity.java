package com.fentalix.ontologies.provo;

/**
 * prov:Entity.
 */
public interface Entity extends _Thing {
    String TYPE = "http://www.w3.org/ns/prov#Entity";
}
