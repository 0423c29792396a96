package com.fentalix.ontologies.provo;

/**
 * prov:Communication.
 */
public interface Communication extends _Thing {
}
