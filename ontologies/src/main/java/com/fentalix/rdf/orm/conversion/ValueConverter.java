package com.fentalix.rdf.orm.conversion;

import com.fentalix.rdf.orm.Thing;

import org.eclipse.rdf4j.model.Value;

/**
 * Converts between RDF values and one Java type.
 */
public interface ValueConverter<T> {

    /**
     * The thing supplies the model in which resources are looked up.
     */
    T convertValue(Value value, Thing thing, Class<? extends T> desiredType);

    Value convertType(T type, Thing thing);

    Class<T> getType();
}
