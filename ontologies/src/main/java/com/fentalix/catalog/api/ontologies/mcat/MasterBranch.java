/*
 * Declares the accessors for a master branch's IRI-valued headGraph property, beside what it
 * inherits from Branch, along with type and predicate IRI constants.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

import org.eclipse.rdf4j.model.IRI;

public interface MasterBranch extends Branch, MCAT_Thing {
    
    public static final String TYPE = "http://fentalix.com/ontologies/catalog#MasterBranch";
    public static final String headGraph_IRI = "http://fentalix.com/ontologies/catalog#headGraph";
    public static final Class<? extends MasterBranch> DEFAULT_IMPL = MasterBranchImpl.class;
    
    /**
     * Empty when no headGraph value is stored.
     */
    public Optional<IRI> getHeadGraph() throws OrmException;
    
    public void setHeadGraph(IRI headGraph) throws OrmException;
    
    public boolean clearHeadGraph();
    
}
