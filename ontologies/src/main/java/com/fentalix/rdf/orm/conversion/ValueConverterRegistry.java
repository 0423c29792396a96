/*
 * Maps RDF values to Java objects and back: convertValue tries String, Boolean, OffsetDateTime and
 * the RDF model types first, then falls back to a converter looked up by the exact requested
 * class, while convertType goes the other way by runtime type. Registering an ORM factory also
 * hands it this registry, which is how factories reach it.
 */
package com.fentalix.rdf.orm.conversion;

import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;

/**
 * Converts RDF values to and from String, Boolean, OffsetDateTime, IRI, Resource, Literal and every
 * type whose {@link ValueConverter} (an ORM factory) is registered.
 */
public class ValueConverterRegistry {

    private final ValueFactory vf = SimpleValueFactory.getInstance();

    /**
     * Keyed by the exact class a converter reports; a later registration for the same class
     * replaces the earlier one, and subtypes are not looked up.
     */
    private final Map<Class<?>, ValueConverter<?>> converters = new HashMap<>();

    public void registerValueConverter(ValueConverter<?> converter) {
        converters.put(converter.getType(), converter);
        if (converter instanceof AbstractOrmFactory) {
            ((AbstractOrmFactory<?>) converter).setValueConverterRegistry(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T convertValue(Value value, Thing thing, Class<T> desiredType) {
        try {
            if (desiredType == String.class) {
                return (T) value.stringValue();
            } else if (desiredType == Boolean.class) {
                // Non-literal values fail the cast; e.g. the literal true gives Boolean.TRUE.
                return (T) Boolean.valueOf(((Literal) value).booleanValue());
            } else if (desiredType == OffsetDateTime.class) {
                // Parses the lexical form, so a value without an offset fails.
                return (T) OffsetDateTime.parse(value.stringValue());
            } else if (desiredType == IRI.class || desiredType == Resource.class || desiredType == Literal.class) {
                return desiredType.cast(value);
            }
        } catch (RuntimeException ex) {
            // Only failures of the built-in conversions are rewrapped as OrmException; exceptions
            // from registered converters pass through unchanged.
            throw new OrmException("Cannot convert " + value + " to " + desiredType.getSimpleName());
        }
        ValueConverter<T> converter = (ValueConverter<T>) converters.get(desiredType);
        if (converter == null) {
            throw new OrmException("No converter registered for " + desiredType.getName());
        }
        return converter.convertValue(value, thing, desiredType);
    }

    public <T> Set<T> convertValues(Set<Value> values, Thing thing, Class<T> desiredType) {
        // The LinkedHashSet keeps input order, and values that convert to equal objects collapse
        // into one.
        return values.stream().map(value -> convertValue(value, thing, desiredType))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public <T> Value convertType(T type, Thing thing) {
        // Value is tested before Thing, so an object that is both is returned as is.
        if (type instanceof Value) {
            return (Value) type;
        } else if (type instanceof Thing) {
            return ((Thing) type).getResource();
        } else if (type instanceof String) {
            return vf.createLiteral((String) type);
        } else if (type instanceof Boolean) {
            return vf.createLiteral((Boolean) type);
        } else if (type instanceof OffsetDateTime) {
            return vf.createLiteral((OffsetDateTime) type);
        }
        // A null argument falls through every instanceof test and reports null in the message.
        throw new OrmException("No converter registered for " + (type == null ? null : type.getClass().getName()));
    }

    public <T> Set<Value> convertTypes(Set<T> types, Thing thing) {
        return types.stream().map(type -> convertType(type, thing))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
