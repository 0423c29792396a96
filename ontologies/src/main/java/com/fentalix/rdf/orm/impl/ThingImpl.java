/*
 * Wraps one subject and a shared model, and reads or edits only the statements whose subject is
 * that resource, filtered by predicate. The set methods replace: they remove every object of the
 * predicate and then add the new ones, while add and remove change a single statement. All changes
 * go straight into the backing model passed in, so anyone else holding that model sees them.
 */
package com.fentalix.rdf.orm.impl;

import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.util.Models;

/**
 * Reads and writes the statements about one subject in the backing model.
 */
public class ThingImpl implements Thing {

    protected final Resource resource;

    protected final Model model;

    protected final ValueFactory valueFactory;

    protected final ValueConverterRegistry valueConverterRegistry;

    public ThingImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
                     ValueConverterRegistry valueConverterRegistry) {
        this.resource = subjectIri;
        this.model = backingModel;
        this.valueFactory = valueFactory;
        this.valueConverterRegistry = valueConverterRegistry;
    }

    /**
     * The string is made into an IRI by the given value factory, so a thing built this way always
     * has an IRI subject and never a blank node.
     */
    public ThingImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
                     ValueConverterRegistry valueConverterRegistry) {
        this(valueFactory.createIRI(subjectIriStr), backingModel, valueFactory, valueConverterRegistry);
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    @Override
    public Model getModel() {
        return model;
    }

    public Optional<Value> getProperty(IRI predicate) {
        // With no matching statement the result is empty; with several objects, only the first one
        // the filtered model yields is returned.
        return Models.object(model.filter(resource, predicate, null));
    }

    /**
     * Returns a copy, so callers may filter it.
     */
    public Set<Value> getProperties(IRI predicate) {
        // The LinkedHashSet keeps the order in which the filtered model yields the objects.
        return new LinkedHashSet<>(model.filter(resource, predicate, null).objects());
    }

    public void setProperty(Value value, IRI predicate) {
        // Removing with a null object clears every value of the predicate first, so afterwards the
        // predicate holds only the given value.
        model.remove(resource, predicate, null);
        model.add(resource, predicate, value);
    }

    public void setProperties(Set<Value> values, IRI predicate) {
        // An empty set leaves the predicate with no values, the same as clearProperty.
        model.remove(resource, predicate, null);
        values.forEach(value -> model.add(resource, predicate, value));
    }

    public boolean addProperty(Value value, IRI predicate) {
        // Returns false when the statement was already present, since a model holds each statement
        // once.
        return model.add(resource, predicate, value);
    }

    public boolean removeProperty(Value value, IRI predicate) {
        return model.remove(resource, predicate, value);
    }

    public boolean clearProperty(IRI predicate) {
        // The null object matches every value, and the result is true only if at least one
        // statement was removed.
        return model.remove(resource, predicate, null);
    }
}
