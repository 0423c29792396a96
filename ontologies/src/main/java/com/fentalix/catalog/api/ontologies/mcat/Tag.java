/*
 * Declares the catalog Tag type, a Version that points to at most one Commit through
 * catalog#commit. It can return that link as a Commit or as a raw node, and can replace or clear
 * it.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import org.eclipse.rdf4j.model.Resource;

public interface Tag extends MCAT_Thing,Version {
	public final static String TYPE = "http://fentalix.com/ontologies/catalog#Tag"; 
	public final static String commit_IRI = "http://fentalix.com/ontologies/catalog#commit"; 
	public final static Class<? extends Tag> DEFAULT_IMPL = TagImpl.class;
	public java.util.Optional<Commit> getCommit() throws OrmException ;
	public java.util.Optional<Resource> getCommit_resource() throws OrmException ;
	public void setCommit(Commit commit) throws OrmException ;
	public boolean clearCommit() ;
}
