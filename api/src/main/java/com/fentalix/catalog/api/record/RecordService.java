/*
 * Contract through which RecordManager hands off creation: getType supplies the key that
 * addRecordService registers under, and create builds the record on the caller's connection.
 */
package com.fentalix.catalog.api.record;

import com.fentalix.catalog.api.ontologies.mcat.Record;
import com.fentalix.catalog.api.record.config.RecordOperationConfig;
import com.fentalix.jaas.api.ontologies.usermanagement.User;

import org.eclipse.rdf4j.repository.RepositoryConnection;

/**
 * Creates the records of one class for the RecordManager.
 */
public interface RecordService<T extends Record> {

    T create(User user, RecordOperationConfig config, RepositoryConnection conn);

    Class<T> getType();
}
