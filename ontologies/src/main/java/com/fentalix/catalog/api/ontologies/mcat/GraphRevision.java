/*
 * Declares the accessors for a graph revision's Resource-valued revisionedGraph link, plus the
 * type and predicate IRIs as string constants.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

import org.eclipse.rdf4j.model.Resource;

public interface GraphRevision extends MCAT_Thing, Revision{
    
    public static final String TYPE = "http://fentalix.com/ontologies/catalog#GraphRevision";
    public static final String revisionedGraph_IRI = "http://fentalix.com/ontologies/catalog#revisionedGraph";
    /**
     * Names GraphRevisionImpl as the implementation paired with this interface.
     */
    public static final Class<? extends GraphRevision> DEFAULT_IMPL = GraphRevisionImpl.class;
    
    public Optional<Resource> getRevisionedGraph() throws OrmException;
    
    public void setRevisionedGraph(Resource revisionedGraph) throws OrmException;

    public boolean clearRevisionedGraph();

}
