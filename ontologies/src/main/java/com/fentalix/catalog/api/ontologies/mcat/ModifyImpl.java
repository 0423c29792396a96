/*
 * Implements the Modify type with no properties of its own. It only passes the subject, backing
 * model, value factory and converter registry to ThingImpl.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;
import com.fentalix.security.policy.api.ontologies.policy.Action;
import com.fentalix.security.policy.api.ontologies.policy.Policy_Thing;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Lists the policy Action and Policy_Thing interfaces too, so instances can be used where either
 * is expected.
 */
public class ModifyImpl extends ThingImpl implements MCAT_Thing, Modify, Thing, Action, Policy_Thing {
    
    public ModifyImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }
    
    public ModifyImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConverterRegistry);
    }
    
}
