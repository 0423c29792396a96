/*
 * Declares a catalog Record kind whose distributions are attached directly through
 * catalog#unversionedDistribution, a multi-valued link to Distribution nodes. The interface gives
 * add, remove, get, set and clear operations for that link. DEFAULT_IMPL names
 * UnversionedRecordImpl as the class to build.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

public interface UnversionedRecord extends MCAT_Thing,Record {
	public final static String TYPE = "http://fentalix.com/ontologies/catalog#UnversionedRecord"; 
	public final static String unversionedDistribution_IRI = "http://fentalix.com/ontologies/catalog#unversionedDistribution"; 
	public final static Class<? extends UnversionedRecord> DEFAULT_IMPL = UnversionedRecordImpl.class;
	public boolean addUnversionedDistribution(Distribution unversionedDistribution) throws OrmException ;
	public boolean removeUnversionedDistribution(Distribution unversionedDistribution) throws OrmException ;
	/**
	 * Returns the links as Distribution objects, while the _resource variant below returns the raw
	 * nodes.
	 */
	public Set<Distribution> getUnversionedDistribution() throws OrmException ;
	public Set<Resource> getUnversionedDistribution_resource() throws OrmException ;
	public void setUnversionedDistribution(Set<Distribution> unversionedDistributions) throws OrmException ;
	public boolean clearUnversionedDistribution() ;
}
