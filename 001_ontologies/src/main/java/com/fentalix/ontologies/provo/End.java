package com.fentalix.ontologies.provo;

/**
 * prov:End.
 */
public interface End extends _Thing {
    String TYPE = "http://www.w3.org/ns/prov#End";
}
