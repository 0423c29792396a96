/*
 * Declares the typed view of a catalog VersionedRDFRecord, which extends VersionedRecord with a
 * single master branch link, a multi-valued branch link and a tracked identifier.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

/**
 * VersionedRDFRecord
 */
public interface VersionedRDFRecord extends MCAT_Thing, VersionedRecord {
	String TYPE = "http://fentalix.com/ontologies/catalog#VersionedRDFRecord";
	String masterBranch_IRI = "http://fentalix.com/ontologies/catalog#masterBranch";
	String branch_IRI = "http://fentalix.com/ontologies/catalog#branch";
	String trackedIdentifier_IRI = "http://fentalix.com/ontologies/catalog#trackedIdentifier";

	/**
	 * Implementation class paired with this interface; VersionedRDFRecordFactory builds the same
	 * class.
	 */
	Class<? extends VersionedRDFRecord> DEFAULT_IMPL = VersionedRDFRecordImpl.class;

	Optional<MasterBranch> getMasterBranch() throws OrmException;

	Optional<Resource> getMasterBranch_resource() throws OrmException;

	void setMasterBranch(MasterBranch masterBranch) throws OrmException;

	boolean clearMasterBranch();

	boolean addBranch(Branch branch) throws OrmException;

	boolean removeBranch(Branch branch) throws OrmException;

	/**
	 * Branch values come back as a set, so duplicates collapse and no order is given.
	 */
	Set<Branch> getBranch() throws OrmException;

	Set<Resource> getBranch_resource() throws OrmException;

	void setBranch(Set<Branch> branch) throws OrmException;

	boolean clearBranch();

	/**
	 * The tracked identifier is exposed only as a raw Resource, with no typed object getter and no
	 * _resource variant.
	 */
	Optional<Resource> getTrackedIdentifier() throws OrmException;

	void setTrackedIdentifier(Resource trackedIdentifier) throws OrmException;

	boolean clearTrackedIdentifier();

}
