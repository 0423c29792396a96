/*
 * ORM view of a user subject: TYPE is the class IRI and username_IRI the property holding the
 * sign-in name, while reading and writing go through ThingImpl over the backing model.
 */
package com.fentalix.jaas.api.ontologies.usermanagement;

import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * A local user: a subject of type TYPE whose sign-in name is its username.
 */
public class User extends ThingImpl implements Thing {
    public static final String TYPE = "http://fentalix.com/ontologies/user/management#User";
    /**
     * The webhook tests add a literal under this IRI to make a user known by name.
     */
    public static final String username_IRI = "http://fentalix.com/ontologies/user/management#username";

    public User(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
                ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }
}
