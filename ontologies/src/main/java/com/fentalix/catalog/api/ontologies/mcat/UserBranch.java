/*
 * Declares a Branch kind that records, through catalog#createdFrom, at most one other Branch it
 * came from. The link can be read as a Branch or as a raw node, and can be replaced or cleared.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import org.eclipse.rdf4j.model.Resource;

public interface UserBranch extends Branch,MCAT_Thing {
	public final static String TYPE = "http://fentalix.com/ontologies/catalog#UserBranch"; 
	public final static String createdFrom_IRI = "http://fentalix.com/ontologies/catalog#createdFrom"; 
	public final static Class<? extends UserBranch> DEFAULT_IMPL = UserBranchImpl.class;
	public java.util.Optional<Branch> getCreatedFrom() throws OrmException ;
	/**
	 * Returns the stored link as a plain Resource, while getCreatedFrom returns it as a Branch.
	 */
	public java.util.Optional<Resource> getCreatedFrom_resource() throws OrmException ;
	public void setCreatedFrom(Branch createdFrom) throws OrmException ;
	public boolean clearCreatedFrom() ;
}
