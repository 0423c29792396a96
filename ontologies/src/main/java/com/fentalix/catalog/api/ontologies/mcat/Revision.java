/*
 * Declares the catalog Revision type as a provenance Entity. It has single IRI-valued additions
 * and deletions links and a multi-valued graphRevision link to GraphRevision nodes. The string
 * constants hold the class IRI and each predicate IRI, and DEFAULT_IMPL names RevisionImpl as the
 * class to build.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.ontologies.provo.Entity;
import com.fentalix.rdf.orm.OrmException;

import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Resource;

public interface Revision extends MCAT_Thing,Entity {
	public final static String TYPE = "http://fentalix.com/ontologies/catalog#Revision"; 
	public final static String additions_IRI = "http://fentalix.com/ontologies/catalog#additions"; 
	public final static String graphRevision_IRI = "http://fentalix.com/ontologies/catalog#graphRevision"; 
	public final static String deletions_IRI = "http://fentalix.com/ontologies/catalog#deletions"; 
	public final static Class<? extends Revision> DEFAULT_IMPL = RevisionImpl.class;
	public java.util.Optional<IRI> getAdditions() throws OrmException ;
	public void setAdditions(IRI additions) throws OrmException ;
	public boolean clearAdditions() ;
	public boolean addGraphRevision(GraphRevision graphRevision) throws OrmException ;
	public boolean removeGraphRevision(GraphRevision graphRevision) throws OrmException ;
	public Set<GraphRevision> getGraphRevision() throws OrmException ;
	/**
	 * Gives the linked nodes as plain Resources, while getGraphRevision gives them as
	 * GraphRevision objects.
	 */
	public Set<Resource> getGraphRevision_resource() throws OrmException ;
	public void setGraphRevision(Set<GraphRevision> graphRevisions) throws OrmException ;
	public boolean clearGraphRevision() ;
	public java.util.Optional<IRI> getDeletions() throws OrmException ;
	public void setDeletions(IRI deletions) throws OrmException ;
	public boolean clearDeletions() ;
}
