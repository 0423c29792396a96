/*
 * Shared base of ORM factories: createNew writes the type triples and reads the object back,
 * getExisting fills in the shared value factory and registry before calling the subclass's
 * four-argument variant, and the ValueConverter methods map between resources and objects. A
 * factory only gets its registry through setValueConverterRegistry, so before registration
 * getExisting passes null.
 */
package com.fentalix.rdf.orm;

import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.Optional;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;

/**
 * Base of the generated factories: each one is also the value converter for its type.
 */
public abstract class AbstractOrmFactory<T extends Thing> implements OrmFactory<T>, ValueConverter<T> {

    protected final Class<T> type;

    protected final ValueFactory valueFactory = SimpleValueFactory.getInstance();

    protected ValueConverterRegistry valueConverterRegistry;

    /**
     * @param type The ORM interface this factory builds.
     * @param impl Its default implementation, which the subclass's getExisting constructs.
     */
    public AbstractOrmFactory(Class<T> type, Class<? extends T> impl) {
        this.type = type;
    }

    /**
     * Set when the factory is registered with a {@link ValueConverterRegistry}.
     */
    public void setValueConverterRegistry(ValueConverterRegistry valueConverterRegistry) {
        this.valueConverterRegistry = valueConverterRegistry;
    }

    @Override
    public T createNew(Resource resource, Model model) {
        // Writes this class's type and then every parent type, then reads the object back; an
        // empty result from getExisting raises NoSuchElementException.
        model.add(resource, RDF.TYPE, getTypeIRI());
        getParentTypeIRIs().forEach(parent -> model.add(resource, RDF.TYPE, parent));
        return getExisting(resource, model).orElseThrow();
    }

    @Override
    public Optional<T> getExisting(Resource resource, Model model) {
        return getExisting(resource, model, valueFactory, valueConverterRegistry);
    }

    @Override
    public T convertValue(Value value, Thing thing, Class<? extends T> desiredType) {
        // Only resources can name a subject, so literals are refused; the object is built over the
        // thing's own model, and a resource lacking the type raises OrmException.
        if (!(value instanceof Resource)) {
            throw new OrmException("Cannot convert " + value + " to " + type.getSimpleName());
        }
        return getExisting((Resource) value, thing.getModel()).orElseThrow(() ->
                new OrmException(value + " is not a " + getTypeIRI()));
    }

    @Override
    public Value convertType(T thing, Thing self) {
        // Inverse of convertValue: an object becomes its subject resource.
        return thing.getResource();
    }

    @Override
    public Class<T> getType() {
        return type;
    }
}
