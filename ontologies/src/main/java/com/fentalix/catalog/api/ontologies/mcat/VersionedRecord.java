package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

/**
 * Vocabulary for catalog:VersionedRecord. The IRI constants must match the literals used by the
 * implementations, which build their predicates from strings rather than from these fields.
 */
public interface VersionedRecord extends MCAT_Thing, Record {
	
	/**
	 * The full IRI of the rdf:type that this VersionedRecord refers to.
	 */
	String TYPE = "http://fentalix.com/ontologies/catalog#VersionedRecord";
	
	/**
	 * The full IRI of the catalog:latestVersion property that this VersionedRecord refers to.
	 */
	String latestVersion_IRI = "http://fentalix.com/ontologies/catalog#latestVersion";
			
	/**
	 * The full IRI of the catalog:version property that this VersionedRecord refers to.
	 */
	String version_IRI = "http://fentalix.com/ontologies/catalog#version";
			
	/**
	 * The default implementation to use if one is not specified.
	 */
	Class<? extends VersionedRecord> DEFAULT_IMPL = VersionedRecordImpl.class;
	
	/**
	 * Get optional Version object. 
	 * Quietly ignores disconnected Versions.
	 * @return Optional<Version>
	 * @throws OrmException if there is more than one latestVersion
	 */
	Optional<Version> getLatestVersion() throws OrmException;
	
	/**
	 * Get optional Resource object.
	 * This should return all connected entities, so it can be used for deletion.
	 * @return Optional<Resource>
	 * @throws OrmException if there is more than one latestVersion
	 */
	Optional<Resource> getLatestVersion_resource() throws OrmException;
				
	/**
	 * Set Version object. 
	 * @param arg the Version to set
	 */
	void setLatestVersion(Version arg) throws OrmException;

	/**
	 * Clear the latestVersion of this VersionedRecord.
	 */
	boolean clearLatestVersion();

				
	/**
	 * Adds the Version given as an argument to the list of Version objects leading to this VersionedRecord.
	 * If you don't remember whether or not it's already there, that's fine.  If it was, nothing changed.
	 * @param arg the Version to add
	 */
	boolean addVersion(Version arg) throws OrmException;
			
	/**
	 * Remove the Version given as an argument from the list of Version objects leading to this VersionedRecord.
	 */
	boolean removeVersion(Version arg) throws OrmException;

		
	/**
	 * Get a Set of Version objects. 
	 * Quietly ignores disconnected Versions.
	 * @return Set<Version>
	 */
	Set<Version> getVersion() throws OrmException;
	
	/**
	 * Get a Set of Resource objects.
	 * This should return all connected entities, so it can be used for deletion.
	 * @return Set<Resource>
	 */
	Set<Resource> getVersion_resource() throws OrmException;
				
	/**
	 * Set a Set of Version objects. 
	 * @param arg Set<Version>
	 */
	void setVersion(Set<Version> arg) throws OrmException;

	/**
	 * Clear all Versions leading to this VersionedRecord.
	 */
	boolean clearVersion();

				
	
	
	
}
