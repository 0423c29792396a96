/*
 * Implements Header over a backing RDF model. The name and value accessors read and write single
 * String values on this subject through the ValueConverterRegistry, and a read is empty when the
 * predicate is absent. It also implements hasHeader accessors, which let a header link to further
 * Header nodes. These add, remove, set and clear links and offer two readers: one converts to
 * Header only the links that are subjects in the model, and the other returns all linked
 * resources.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

public class HeaderImpl extends ThingImpl implements Thing, Header, Webhooks_Thing {

    public HeaderImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
                ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    public HeaderImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
                ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<String> getHasHeaderValue() throws OrmException {
        // Reads a single value through getProperty, and the registry must turn it into a String.
        Optional<Value> optional = getProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasHeaderValue"));
        if (optional.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(optional.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setHasHeaderValue(String hasHeaderValue) throws OrmException {
        // Converts the string through the registry and stores it with setProperty, the
        // single-valued write paired with getHasHeaderValue.
        setProperty(valueConverterRegistry.convertType(hasHeaderValue, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderValue"));
    }

    @Override
    public boolean clearHasHeaderValue() {
        return clearProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasHeaderValue"));
    }

    @Override
    public Optional<String> getHasHeaderName() throws OrmException {
        // Follows the same pattern as getHasHeaderValue, on the hasHeaderName predicate.
        Optional<Value> optional = getProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasHeaderName"));
        if (optional.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(optional.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setHasHeaderName(String hasHeaderName) throws OrmException {
        setProperty(valueConverterRegistry.convertType(hasHeaderName, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderName"));
    }

    @Override
    public boolean clearHasHeaderName() {
        return clearProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasHeaderName"));
    }

    /**
     * These hasHeader overrides come from a supertype rather than from Header, which declares only
     * name and value accessors.
     */
    @Override
    public boolean addHasHeader(Header hasHeader) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(hasHeader, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    @Override
    public boolean removeHasHeader(Header hasHeader) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(hasHeader, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    @Override
    public Set<Header> getHasHeader() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasHeader"));
        // Links whose target has no statements as a subject in the backing model are dropped, so a
        // dangling header reference yields no Header object.
        values.removeIf(v -> !getModel().subjects().contains(v));
        return valueConverterRegistry.convertValues(values, this, Header.class);
    }

    @Override
    public Set<Resource> getHasHeader_resource() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasHeader"));
        // Unlike getHasHeader, this keeps dangling references.
        return valueConverterRegistry.convertValues(values, this, Resource.class);
    }

    @Override
    public void setHasHeader(Set<Header> hasHeader) throws OrmException {
        // Converts every Header to its RDF value before setProperties writes the set.
        setProperties(valueConverterRegistry.convertTypes(hasHeader, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    @Override
    public boolean clearHasHeader() {
        // Clears every hasHeader link at once, whereas removeHasHeader drops a single link.
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }
}
