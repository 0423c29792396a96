/*
 * Declares the catalog Modify type as a policy Action, with its type IRI and default
 * implementation class.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.security.policy.api.ontologies.policy.Action;

public interface Modify extends MCAT_Thing, Action {
    
    public static final String TYPE = "http://fentalix.com/ontologies/catalog#Modify";
    public static final Class<? extends Modify> DEFAULT_IMPL = ModifyImpl.class;
    
}
