/*
 * Declares the typed view of a catalog Version resource, whose only own property is a multi-valued
 * versionedDistribution link.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

/**
 * Version
 */
public interface Version extends MCAT_Thing {
	/**
	 * Must equal the IRI that VersionFactory.getTypeIRI returns.
	 */
	String TYPE = "http://fentalix.com/ontologies/catalog#Version";
	String versionedDistribution_IRI = "http://fentalix.com/ontologies/catalog#versionedDistribution";

	/**
	 * Implementation class used when a Version object is created; VersionFactory builds the same
	 * class.
	 */
	Class<? extends Version> DEFAULT_IMPL = VersionImpl.class;

	boolean addVersionedDistribution(Distribution distribution) throws OrmException;

	boolean removeVersionedDistribution(Distribution distribution) throws OrmException;

	Set<Distribution> getVersionedDistribution() throws OrmException;

	Set<Resource> getVersionedDistribution_resource() throws OrmException;

	void setVersionedDistribution(Set<Distribution> versionedDistribution) throws OrmException;

	boolean clearVersionedDistribution();

}
