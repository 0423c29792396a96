/*
 * Gives typed Java access to the statements about one RDF subject in a backing model, covering
 * webhook execution details (message, request body, URL, method, success flag, callbacks,
 * connection attempts, headers) and the PROV activity properties. Each accessor builds the
 * predicate IRI with the shared valueFactory, reads or writes through the property methods
 * inherited from ThingImpl, and converts between RDF values and Java types with the shared
 * valueConverterRegistry. The subject, model, factory and registry all come in through the
 * constructors and are shared by every accessor. Single-valued properties come back as Optional,
 * multi-valued ones as Set, and the `_resource` variants return the raw linked identifiers without
 * converting them to typed objects.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.ontologies.provo.Activity;
import com.fentalix.ontologies.provo.Agent;
import com.fentalix.ontologies.provo.Association;
import com.fentalix.ontologies.provo.Communication;
import com.fentalix.ontologies.provo.End;
import com.fentalix.ontologies.provo.Entity;
import com.fentalix.ontologies.provo.Start;
import com.fentalix.ontologies.provo.Usage;
import com.fentalix.ontologies.provo._Thing;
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

/**
 * Implements both the PROV Activity interface and WebhookExecutionActivity, so one instance can be
 * handed to code expecting either. Both groups of accessors read and write the same subject that
 * was given to the ThingImpl constructor.
 */
public class WebhookExecutionActivityImpl extends ThingImpl implements Activity, _Thing, Thing, WebhookExecutionActivity, Webhooks_Thing {
    /**
     * Passes the subject and its collaborators straight to ThingImpl. The accessors below use the
     * inherited valueFactory and valueConverterRegistry fields, so these arguments must be usable
     * before any getter or setter runs.
     */
    public WebhookExecutionActivityImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Same as the Resource constructor, except the subject arrives as a string and ThingImpl turns
     * it into a resource. The registry parameter has a different name here but plays the same
     * role.
     */
    public WebhookExecutionActivityImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    /**
     * Reads the single activityMessage value. A present value is converted to String by the
     * registry; a missing one gives Optional.empty().
     */
    public Optional<String> getActivityMessage() throws OrmException {
        // The predicate IRI is rebuilt on every call. The setter and the clear method must use
        // exactly the same string, or they would work on a different property than this getter
        // reads.
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#activityMessage"));
        if (value.isPresent()) {
            // The registry is asked for String.class, so whatever value is stored is turned into
            // Java text here. The method declares OrmException, so callers must handle it even
            // though the property may be absent.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } else {
            // When there is no value, the converter is never called and the caller simply gets an
            // empty Optional.
            return Optional.empty();
        }
    }

    /**
     * Converts the Java string to an RDF value first, then passes it to setProperty. Note the
     * argument order, value first and predicate second, which differs from getProperty where the
     * predicate is the only argument.
     */
    public void setActivityMessage(String arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#activityMessage"));
    }

    /**
     * Clearing needs no conversion, so unlike the getter and setter this method declares no
     * OrmException. Its boolean result is whatever clearProperty reports.
     */
    public boolean clearActivityMessage() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#activityMessage"));
    }

    /**
     * hasCallback is multi-valued. This method calls addProperty, which adds a value under the
     * predicate instead of going through setProperty. The result is the boolean that addProperty
     * returns.
     */
    public boolean addHasCallback(WebhookCallback arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasCallback"));
    }

    /**
     * The argument goes through the same convertType call as in addHasCallback, so removing an
     * object looks for the same RDF value that adding it produced.
     */
    public boolean removeHasCallback(WebhookCallback arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasCallback"));
    }

    /**
     * Collects every hasCallback value, drops those that have no statements of their own in the
     * model, and converts the rest to WebhookCallback objects.
     */
    public Set<WebhookCallback> getHasCallback() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasCallback"));
        // Keeps only values that appear as a subject somewhere in the backing model. For example,
        // if hasCallback points to A and B but the model holds statements only about A, the typed
        // result is built from A alone, while getHasCallback_resource still returns both A and B.
        value.removeIf(value1 -> !getModel().subjects().contains(value1));
        return valueConverterRegistry.convertValues(value, this, WebhookCallback.class);
    }

    /**
     * Unlike getHasCallback, this applies no subject filter. It returns every linked identifier,
     * including ones whose description is not in this model.
     */
    public Set<Resource> getHasCallback_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasCallback"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts the whole set in one convertTypes call and hands the result to setProperties under
     * the hasCallback predicate. addHasCallback, by contrast, converts and adds a single object.
     */
    public void setHasCallback(Set<WebhookCallback> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasCallback"));
    }

    /**
     * Works on the same hasCallback predicate that both getters read, so after clearing, both
     * return whatever the model then holds for it.
     */
    public boolean clearHasCallback() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasCallback"));
    }

    /**
     * Connection attempts follow the same multi-valued pattern as callbacks: add and remove
     * convert one object, while set converts a whole set.
     */
    public boolean addHasConnectionAttempt(ConnectionAttempt arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasConnectionAttempt"));
    }

    public boolean removeHasConnectionAttempt(ConnectionAttempt arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasConnectionAttempt"));
    }

    public Set<ConnectionAttempt> getHasConnectionAttempt() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasConnectionAttempt"));
        // The same subject filter as for callbacks. A connection attempt whose identifier has no
        // statements in the model is left out of the typed set but still appears in
        // getHasConnectionAttempt_resource.
        value.removeIf(value1 -> !getModel().subjects().contains(value1));
        return valueConverterRegistry.convertValues(value, this, ConnectionAttempt.class);
    }

    /**
     * Raw identifiers for every hasConnectionAttempt value, with no filtering, converted only to
     * Resource.
     */
    public Set<Resource> getHasConnectionAttempt_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasConnectionAttempt"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setHasConnectionAttempt(Set<ConnectionAttempt> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasConnectionAttempt"));
    }

    public boolean clearHasConnectionAttempt() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasConnectionAttempt"));
    }

    /**
     * Same single-value pattern as getActivityMessage, using the requestBody predicate and
     * conversion to String.
     */
    public Optional<String> getRequestBody() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestBody"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * The body text goes through convertType before setProperty, so the stored form of the text is
     * whatever the registry produces for a String.
     */
    public void setRequestBody(String arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestBody"));
    }

    public boolean clearRequestBody() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestBody"));
    }

    /**
     * Returns Optional<Boolean> so that "never recorded" can be told apart from "failed". With no
     * succeeded statement, the result is Optional.empty(), not Optional.of(false).
     */
    public Optional<Boolean> getSucceeded() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#succeeded"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Boolean.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Takes a boxed Boolean, which the registry converts before setProperty stores it under the
     * succeeded predicate.
     */
    public void setSucceeded(Boolean arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#succeeded"));
    }

    /**
     * After this, getSucceeded reports the same absent state as a never-recorded outcome, unless
     * the model still holds a succeeded value.
     */
    public boolean clearSucceeded() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#succeeded"));
    }

    /**
     * The stored value is converted to an IRI by the registry instead of being returned as text,
     * so callers get an RDF IRI object for the request URL.
     */
    public Optional<IRI> getRequestUrl() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestUrl"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, IRI.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Accepts an IRI, which convertType turns into the value stored under requestUrl.
     * getRequestUrl reads it back through the IRI conversion.
     */
    public void setRequestUrl(IRI arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestUrl"));
    }

    public boolean clearRequestUrl() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestUrl"));
    }

    /**
     * Single-valued String property, read the same way as the message and body.
     */
    public Optional<String> getRequestMethod() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestMethod"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Stores the method name exactly as the registry converts it. The shown code does not
     * normalise or check the text.
     */
    public void setRequestMethod(String arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestMethod"));
    }

    public boolean clearRequestMethod() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#requestMethod"));
    }

    /**
     * Uses the PROV namespace instead of the webhooks namespace. The remaining PROV accessors
     * follow the same add/remove/get/set/clear pattern under their own predicates.
     */
    public boolean addWasAssociatedWith(Agent arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    public boolean removeWasAssociatedWith(Agent arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * Unlike the webhook link getters, there is no subject filter here. Every wasAssociatedWith
     * value is passed to the converter for Agent.class.
     */
    public Set<Agent> getWasAssociatedWith() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
        return valueConverterRegistry.convertValues(value, this, Agent.class);
    }

    /**
     * Returns the linked agent identifiers converted to Resource. Because getWasAssociatedWith
     * does not filter either, the two methods see the same set of values.
     */
    public Set<Resource> getWasAssociatedWith_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts the given agents as a batch and stores them under wasAssociatedWith through
     * setProperties.
     */
    public void setWasAssociatedWith(Set<Agent> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    public boolean clearWasAssociatedWith() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * endedAtTime is handled as a multi-valued property, so repeated calls can add more than one
     * time value.
     */
    public boolean addEndedAtTime(OffsetDateTime arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    public boolean removeEndedAtTime(OffsetDateTime arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * Converts each endedAtTime value to OffsetDateTime. This property and startedAtTime have no
     * `_resource` counterpart.
     */
    public Set<OffsetDateTime> getEndedAtTime() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
        return valueConverterRegistry.convertValues(value, this, OffsetDateTime.class);
    }

    /**
     * Converts the whole set of times with convertTypes and passes it to setProperties under
     * endedAtTime.
     */
    public void setEndedAtTime(Set<OffsetDateTime> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    public boolean clearEndedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * Links this activity to an Association object under qualifiedAssociation. The argument is
     * converted by the registry before addProperty receives it.
     */
    public boolean addQualifiedAssociation(Association arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    public boolean removeQualifiedAssociation(Association arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    /**
     * Converts the linked values to Association with no subject filter, so values whose
     * description is outside this model are still passed to the converter.
     */
    public Set<Association> getQualifiedAssociation() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
        return valueConverterRegistry.convertValues(value, this, Association.class);
    }

    /**
     * Identifier-only view of qualifiedAssociation, with no conversion to typed objects.
     */
    public Set<Resource> getQualifiedAssociation_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedAssociation(Set<Association> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    public boolean clearQualifiedAssociation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    /**
     * Adds an End link under the PROV qualifiedEnd predicate, using the same conversion pattern as
     * the other object links.
     */
    public boolean addQualifiedEnd(End arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    public boolean removeQualifiedEnd(End arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    /**
     * Every qualifiedEnd value is converted to End, without the subject filter used by the
     * webhook-specific getters.
     */
    public Set<End> getQualifiedEnd() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
        return valueConverterRegistry.convertValues(value, this, End.class);
    }

    public Set<Resource> getQualifiedEnd_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedEnd(Set<End> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    public boolean clearQualifiedEnd() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    /**
     * wasEndedBy takes an Entity. The argument is converted by the registry and added under the
     * PROV wasEndedBy predicate.
     */
    public boolean addWasEndedBy(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    public boolean removeWasEndedBy(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    /**
     * Each wasEndedBy value is converted to Entity and nothing is filtered out first.
     */
    public Set<Entity> getWasEndedBy() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getWasEndedBy_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasEndedBy(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    public boolean clearWasEndedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    /**
     * Links a Usage object under qualifiedUsage through addProperty and returns its boolean
     * result.
     */
    public boolean addQualifiedUsage(Usage arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    public boolean removeQualifiedUsage(Usage arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    /**
     * Converts every qualifiedUsage value to Usage, with no check that the model holds statements
     * about it.
     */
    public Set<Usage> getQualifiedUsage() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
        return valueConverterRegistry.convertValues(value, this, Usage.class);
    }

    public Set<Resource> getQualifiedUsage_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedUsage(Set<Usage> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    public boolean clearQualifiedUsage() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    /**
     * Adds a Start link under qualifiedStart. Removal uses the same conversion, so the same object
     * maps to the same stored value.
     */
    public boolean addQualifiedStart(Start arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    public boolean removeQualifiedStart(Start arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    /**
     * Each qualifiedStart value is converted to Start.
     */
    public Set<Start> getQualifiedStart() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
        return valueConverterRegistry.convertValues(value, this, Start.class);
    }

    public Set<Resource> getQualifiedStart_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedStart(Set<Start> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    public boolean clearQualifiedStart() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    /**
     * wasInformedBy links this activity to another Activity, which can itself be an instance of
     * this class because it implements Activity.
     */
    public boolean addWasInformedBy(Activity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    public boolean removeWasInformedBy(Activity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    /**
     * Converts the wasInformedBy values to Activity without the subject filter.
     */
    public Set<Activity> getWasInformedBy() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
        return valueConverterRegistry.convertValues(value, this, Activity.class);
    }

    public Set<Resource> getWasInformedBy_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasInformedBy(Set<Activity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    public boolean clearWasInformedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    /**
     * Records an Entity under the PROV invalidated predicate through the shared registry
     * conversion.
     */
    public boolean addInvalidated(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    public boolean removeInvalidated(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    /**
     * Each invalidated value is converted to Entity. The `_resource` method below returns the same
     * values as plain identifiers.
     */
    public Set<Entity> getInvalidated() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getInvalidated_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setInvalidated(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    public boolean clearInvalidated() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    /**
     * startedAtTime mirrors endedAtTime: it is multi-valued, stored as converted OffsetDateTime
     * values, and has no `_resource` variant.
     */
    public boolean addStartedAtTime(OffsetDateTime arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    public boolean removeStartedAtTime(OffsetDateTime arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    /**
     * Converts every startedAtTime value to OffsetDateTime and returns them as a set.
     */
    public Set<OffsetDateTime> getStartedAtTime() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
        return valueConverterRegistry.convertValues(value, this, OffsetDateTime.class);
    }

    /**
     * Converts the whole set of start times and passes it to setProperties under startedAtTime.
     */
    public void setStartedAtTime(Set<OffsetDateTime> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    public boolean clearStartedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    /**
     * Adds an Entity under the PROV generated predicate.
     */
    public boolean addGenerated(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    public boolean removeGenerated(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    /**
     * Each generated value is converted to Entity without filtering.
     */
    public Set<Entity> getGenerated() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getGenerated_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setGenerated(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    public boolean clearGenerated() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    /**
     * Adds an Entity under the PROV used predicate, converted by the registry first.
     */
    public boolean addUsed(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    public boolean removeUsed(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    /**
     * Converts every used value to Entity. getUsed_resource returns the unconverted identifiers.
     */
    public Set<Entity> getUsed() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getUsed_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setUsed(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    public boolean clearUsed() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    /**
     * Links a Communication object under qualifiedCommunication.
     */
    public boolean addQualifiedCommunication(Communication arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    public boolean removeQualifiedCommunication(Communication arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    /**
     * Each qualifiedCommunication value is converted to Communication with no subject filter.
     */
    public Set<Communication> getQualifiedCommunication() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
        return valueConverterRegistry.convertValues(value, this, Communication.class);
    }

    public Set<Resource> getQualifiedCommunication_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedCommunication(Set<Communication> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    public boolean clearQualifiedCommunication() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    /**
     * wasStartedBy takes an Entity, like wasEndedBy, and uses its own PROV predicate.
     */
    public boolean addWasStartedBy(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    public boolean removeWasStartedBy(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    /**
     * Converts each wasStartedBy value to Entity.
     */
    public Set<Entity> getWasStartedBy() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getWasStartedBy_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasStartedBy(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    public boolean clearWasStartedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    /**
     * influenced accepts the broadest type, Thing, so any ORM object can be linked here through
     * the same convertType call.
     */
    public boolean addInfluenced(Thing arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    public boolean removeInfluenced(Thing arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * The registry is asked for the general Thing type, so callers get plain Thing objects, not
     * more specific interfaces.
     */
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts the given Things as a batch and stores them under influenced with setProperties.
     */
    public void setInfluenced(Set<Thing> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * Headers are multi-valued webhook links. Each Header is converted to its RDF value and added
     * under hasHeader.
     */
    public boolean addHasHeader(Header arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    public boolean removeHasHeader(Header arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    /**
     * Reads the hasHeader values, keeps only identifiers that have their own statements in the
     * model, and converts them to Header.
     */
    public Set<Header> getHasHeader() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
        // The same subject check as for callbacks and connection attempts. A header whose
        // identifier has no statements in this model is dropped here but still listed by
        // getHasHeader_resource.
        value.removeIf(value1 -> !getModel().subjects().contains(value1));
        return valueConverterRegistry.convertValues(value, this, Header.class);
    }

    /**
     * Unfiltered identifiers for every hasHeader value, so this set can be larger than the one
     * getHasHeader returns.
     */
    public Set<Resource> getHasHeader_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts the headers as one batch and hands them to setProperties under hasHeader.
     */
    public void setHasHeader(Set<Header> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }

    /**
     * Clears the hasHeader predicate, the same one read by getHasHeader and getHasHeader_resource,
     * and returns clearProperty's result.
     */
    public boolean clearHasHeader() {
        return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    }
}
