/*
 * ORM interface for PROV activities limited to times: start times can be added and read back as a
 * set, end times only added, each call possibly raising OrmException.
 */
package com.fentalix.ontologies.provo;

import com.fentalix.rdf.orm.OrmException;

import java.time.OffsetDateTime;
import java.util.Set;

/**
 * prov:Activity, with the time accessors its callers use.
 */
public interface Activity extends _Thing {
    String startedAtTime_IRI = "http://www.w3.org/ns/prov#startedAtTime";

    boolean addStartedAtTime(OffsetDateTime arg) throws OrmException;

    Set<OffsetDateTime> getStartedAtTime() throws OrmException;

    boolean addEndedAtTime(OffsetDateTime arg) throws OrmException;
}
