/*
 * Implements ConnectionAttempt over a backing RDF model; each accessor reads or writes statements
 * whose subject is this object's IRI and whose predicate is one of the webhooks IRIs. Writes turn
 * the Java value into an RDF value through the ValueConverterRegistry, and reads convert back
 * through the same registry, so both directions need converters for OffsetDateTime, String and
 * Header. Every method rebuilds its predicate IRI from a string literal, so each literal must stay
 * equal to the matching constant in the interface. The class also carries hasHeader accessors,
 * which use a predicate separate from hasResponseHeader.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.time.OffsetDateTime;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

public class ConnectionAttemptImpl extends ThingImpl implements Thing, ConnectionAttempt, Webhooks_Thing {

    /**
     * Wraps an existing subject resource; the factory's getExisting uses this form.
     */
    public ConnectionAttemptImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
                ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Takes the subject as text for callers that hold the IRI as a string; ThingImpl handles
     * turning it into a subject.
     */
    public ConnectionAttemptImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
                ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<OffsetDateTime> getResponseTimestamp() throws OrmException {
        // An absent predicate gives an empty Optional. A present value is converted by the
        // registry, so the registry must produce an OffsetDateTime for this literal.
        Optional<Value> optional = getProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#responseTimestamp"));
        if (optional.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(optional.get(), this,
                    OffsetDateTime.class));
        }
        return Optional.empty();
    }

    @Override
    public void setResponseTimestamp(OffsetDateTime responseTimestamp) throws OrmException {
        // Uses setProperty to match the single-valued getter, whereas the header accessors use
        // addProperty to append one link at a time.
        setProperty(valueConverterRegistry.convertType(responseTimestamp, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#responseTimestamp"));
    }

    @Override
    public boolean clearResponseTimestamp() {
        // Returns what clearProperty reports for the responseTimestamp predicate.
        return clearProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#responseTimestamp"));
    }

    @Override
    public boolean addHasResponseHeader(Header hasResponseHeader) throws OrmException {
        // Adds one header link under hasResponseHeader; the Header is converted to its RDF
        // resource first, and the returned boolean comes from addProperty.
        return addProperty(valueConverterRegistry.convertType(hasResponseHeader, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasResponseHeader"));
    }

    @Override
    public boolean removeHasResponseHeader(Header hasResponseHeader) throws OrmException {
        // Removal uses the same conversion as adding, so the header is matched by the RDF value it
        // converts to, not by object identity.
        return removeProperty(valueConverterRegistry.convertType(hasResponseHeader, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasResponseHeader"));
    }

    @Override
    public Set<Header> getHasResponseHeader() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasResponseHeader"));
        // Drops any linked value that is not a subject anywhere in the backing model, so only
        // headers whose own triples are present get converted to Header. For example, with links
        // to h1 and h2 where only h1 has statements, this returns just h1.
        values.removeIf(v -> !getModel().subjects().contains(v));
        return valueConverterRegistry.convertValues(values, this, Header.class);
    }

    @Override
    public Set<Resource> getHasResponseHeader_resource() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasResponseHeader"));
        // No subject filter here, so h1 and h2 from the example above would both come back as
        // resources.
        return valueConverterRegistry.convertValues(values, this, Resource.class);
    }

    @Override
    public void setHasResponseHeader(Set<Header> hasResponseHeader) throws OrmException {
        // Converts the whole set before setProperties writes it under hasResponseHeader.
        setProperties(valueConverterRegistry.convertTypes(hasResponseHeader, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasResponseHeader"));
    }

    @Override
    public boolean clearHasResponseHeader() {
        // Clears all hasResponseHeader links at once, unlike removeHasResponseHeader, which drops
        // a single link.
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasResponseHeader"));
    }

    @Override
    public Optional<OffsetDateTime> getRequestTimestamp() throws OrmException {
        // Follows the same empty-or-convert pattern as getResponseTimestamp.
        Optional<Value> optional = getProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#requestTimestamp"));
        if (optional.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(optional.get(), this,
                    OffsetDateTime.class));
        }
        return Optional.empty();
    }

    @Override
    public void setRequestTimestamp(OffsetDateTime requestTimestamp) throws OrmException {
        // Request and response timestamps use separate predicates, so setting one leaves the other
        // unchanged.
        setProperty(valueConverterRegistry.convertType(requestTimestamp, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestTimestamp"));
    }

    @Override
    public boolean clearRequestTimestamp() {
        return clearProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#requestTimestamp"));
    }

    @Override
    public Optional<String> getResponseBody() throws OrmException {
        // The value is converted to String, so the registry must yield a String for this
        // literal.
        Optional<Value> optional = getProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#responseBody"));
        if (optional.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(optional.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setResponseBody(String responseBody) throws OrmException {
        setProperty(valueConverterRegistry.convertType(responseBody, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#responseBody"));
    }

    @Override
    public boolean clearResponseBody() {
        return clearProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#responseBody"));
    }

    @Override
    public Optional<String> getResponseStatus() throws OrmException {
        // The status is kept as a String rather than a number, so callers must parse it if they
        // need a numeric code.
        Optional<Value> optional = getProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#responseStatus"));
        if (optional.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(optional.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setResponseStatus(String responseStatus) throws OrmException {
        setProperty(valueConverterRegistry.convertType(responseStatus, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#responseStatus"));
    }

    @Override
    public boolean clearResponseStatus() {
        return clearProperty(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#responseStatus"));
    }

    /**
     * These hasHeader methods override a supertype declaration, since ConnectionAttempt itself
     * declares only hasResponseHeader. They use a different predicate, so headers added here are
     * not seen by getHasResponseHeader, and the reverse also holds.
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
        // Applies the same subject filter as getHasResponseHeader, but to the hasHeader predicate.
        values.removeIf(v -> !getModel().subjects().contains(v));
        return valueConverterRegistry.convertValues(values, this, Header.class);
    }

    @Override
    public Set<Resource> getHasHeader_resource() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI(
                "https://mobi.solutions/ontologies/webhooks#hasHeader"));
        // Returns every hasHeader object without filtering.
        return valueConverterRegistry.convertValues(values, this, Resource.class);
    }

    @Override
    public void setHasHeader(Set<Header> hasHeader) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(hasHeader, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    @Override
    public boolean clearHasHeader() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }
}
