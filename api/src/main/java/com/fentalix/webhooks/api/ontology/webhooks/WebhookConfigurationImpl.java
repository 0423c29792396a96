/*
 * Maps one RDF subject in a backing model to typed webhook-configuration fields. Each getter reads
 * the value stored under a fixed webhooks-vocabulary predicate and converts it to a Java type
 * through the ValueConverterRegistry. Each setter converts the Java value back into an RDF value
 * and writes it. The scalar fields url, requestBody, httpMethod, secretToken, eventFilter and
 * active go through getProperty, setProperty and clearProperty, while the two header links are
 * sets handled by add, remove, set and clear. The class declares no fields of its own, so all
 * state lives in the model given to the constructor.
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

/**
 * Predicate IRIs are rebuilt from string literals in every method, so the getter, setter and
 * clearer of one field must spell the same IRI; editing only one of them would leave a value that
 * was written but cannot be read back through its getter.
 */
public class WebhookConfigurationImpl extends ThingImpl implements Thing,WebhookConfiguration,Webhooks_Thing {
    /**
     * Takes the subject as a Resource, which in RDF4J may be either an IRI or a blank node.
     */
    public WebhookConfigurationImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Variant that takes the subject as a string rather than a Resource.
     */
    public WebhookConfigurationImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    /**
     * Returns an empty Optional when getProperty finds no url value; otherwise the stored RDF
     * value is converted to String by the registry, with this object passed as the conversion
     * context.
     */
    @Override
    public Optional<String> getUrl() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#url"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setUrl(String url) throws OrmException {
        setProperty(valueConverterRegistry.convertType(url, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#url"));
    }

    /**
     * Needs no conversion, so unlike the getter and setter it declares no OrmException; the
     * boolean comes straight from clearProperty.
     */
    @Override
    public boolean clearUrl() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#url"));
    }

    /**
     * Same read path as getUrl; the requestBody predicate string is identical to
     * WebhookExecutionActivity.requestBody_IRI, so both types read and write the same predicate.
     */
    @Override
    public Optional<String> getRequestBody() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestBody"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setRequestBody(String requestBody) throws OrmException {
        setProperty(valueConverterRegistry.convertType(requestBody, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestBody"));
    }

    @Override
    public boolean clearRequestBody() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestBody"));
    }

    /**
     * The method is stored and returned as a free-form string; nothing here checks it against a
     * list of HTTP verbs.
     */
    @Override
    public Optional<String> getHttpMethod() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#httpMethod"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setHttpMethod(String httpMethod) throws OrmException {
        setProperty(valueConverterRegistry.convertType(httpMethod, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#httpMethod"));
    }

    @Override
    public boolean clearHttpMethod() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#httpMethod"));
    }

    /**
     * Returns the token exactly as the registry converts it, with no masking or transformation in
     * this class.
     */
    @Override
    public Optional<String> getSecretToken() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#secretToken"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setSecretToken(String secretToken) throws OrmException {
        setProperty(valueConverterRegistry.convertType(secretToken, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#secretToken"));
    }

    @Override
    public boolean clearSecretToken() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#secretToken"));
    }

    /**
     * The filter is kept as an opaque string; nothing in this class parses or applies it.
     */
    @Override
    public Optional<String> getEventFilter() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#eventFilter"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        }
        return Optional.empty();
    }

    @Override
    public void setEventFilter(String eventFilter) throws OrmException {
        setProperty(valueConverterRegistry.convertType(eventFilter, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#eventFilter"));
    }

    @Override
    public boolean clearEventFilter() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#eventFilter"));
    }

    /**
     * Adds one link to the header's subject and leaves existing links in place; the boolean is
     * whatever addProperty reports.
     */
    @Override
    public boolean addHasRequestHeader(RequestHeader requestHeader) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(requestHeader, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasRequestHeader"));
    }

    /**
     * Removes only the link to this header's converted value; other hasRequestHeader links stay.
     */
    @Override
    public boolean removeHasRequestHeader(RequestHeader requestHeader) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(requestHeader, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasRequestHeader"));
    }

    /**
     * Converts only the linked values that are described in the model, unlike
     * getHasRequestHeader_resource.
     */
    @Override
    public Set<RequestHeader> getHasRequestHeader() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasRequestHeader"));
        // Drops linked values that are not the subject of any statement in the model, so a header
        // whose own triples are missing is skipped rather than converted; for example, links to h1
        // and h2 where only h1 has statements yield a single RequestHeader.
        value.removeIf(element -> !this.getModel().subjects().contains(element));
        return valueConverterRegistry.convertValues(value, this, RequestHeader.class);
    }

    /**
     * Keeps every linked value without the subject-existence filter, so in the h1/h2 case above
     * both resources are returned.
     */
    @Override
    public Set<Resource> getHasRequestHeader_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasRequestHeader"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Passes the whole converted set in a single setProperties call, whereas add and remove change
     * one link at a time.
     */
    @Override
    public void setHasRequestHeader(Set<RequestHeader> requestHeaders) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(requestHeaders, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasRequestHeader"));
    }

    @Override
    public boolean clearHasRequestHeader() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasRequestHeader"));
    }

    /**
     * Converted to Boolean; an empty Optional means no active value is stored, which is distinct
     * from a stored false.
     */
    @Override
    public Optional<Boolean> getActive() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#active"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Boolean.class));
        }
        return Optional.empty();
    }

    @Override
    public void setActive(Boolean active) throws OrmException {
        setProperty(valueConverterRegistry.convertType(active, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#active"));
    }

    @Override
    public boolean clearActive() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#active"));
    }

    /**
     * hasHeader is a separate predicate from hasRequestHeader and holds Header objects, so links
     * added here never show up in getHasRequestHeader.
     */
    @Override
    public boolean addHasHeader(Header hasHeader) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(hasHeader, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    @Override
    public boolean removeHasHeader(Header hasHeader) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(hasHeader, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    @Override
    public Set<Header> getHasHeader() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
        // Applies the same subject-existence filter as getHasRequestHeader, so a linked Header
        // with no statements of its own is left out.
        value.removeIf(element -> !this.getModel().subjects().contains(element));
        return valueConverterRegistry.convertValues(value, this, Header.class);
    }

    @Override
    public Set<Resource> getHasHeader_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts the whole set with convertTypes and writes it in one setProperties call.
     */
    @Override
    public void setHasHeader(Set<Header> hasHeader) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(hasHeader, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    @Override
    public boolean clearHasHeader() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }
}
