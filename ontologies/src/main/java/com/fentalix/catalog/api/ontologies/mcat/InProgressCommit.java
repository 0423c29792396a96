/*
 * Declares the accessors for an in-progress commit's onVersionedRDFRecord link, offering both a
 * typed VersionedRDFRecord view and the bare Resource, plus type and predicate IRI constants.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

import org.eclipse.rdf4j.model.Resource;

public interface InProgressCommit extends Commit, MCAT_Thing {
    
    public static final String TYPE = "http://fentalix.com/ontologies/catalog#InProgressCommit";
    public static final String onVersionedRDFRecord_IRI = "http://fentalix.com/ontologies/catalog#onVersionedRDFRecord";
    public static final Class<? extends InProgressCommit> DEFAULT_IMPL = InProgressCommitImpl.class;
    
    public Optional<VersionedRDFRecord> getOnVersionedRDFRecord() throws OrmException;
    
    /**
     * Returns the linked node as a plain Resource, for callers that need the reference without a
     * typed VersionedRDFRecord object.
     */
    public Optional<Resource> getOnVersionedRDFRecord_resource() throws OrmException;
    
    public void setOnVersionedRDFRecord(VersionedRDFRecord onVersionedRDFRecord) throws OrmException;

    public boolean clearOnVersionedRDFRecord();

}
