/*
 * Maps one RDF subject onto typed accessors for a catalog graph revision, reading and writing
 * statements in the backing model through the helpers inherited from ThingImpl. Every accessor
 * builds its predicate IRI from a fixed string on each call. Writes pass the Java argument through
 * convertType or convertTypes, and most reads turn model values back into Java types with
 * convertValue or convertValues from valueConverterRegistry. The revisionedGraph, additions and
 * deletions properties hold one value each and are read as Optional, while every other property is
 * a set handled by add, remove, get, set and clear methods. The class declares no fields of its
 * own, so each call sees the model's current contents and the order of calls only matters through
 * what earlier calls wrote to that model.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.ontologies.provo.Activity;
import com.fentalix.ontologies.provo.Agent;
import com.fentalix.ontologies.provo.Attribution;
import com.fentalix.ontologies.provo.Derivation;
import com.fentalix.ontologies.provo.Entity;
import com.fentalix.ontologies.provo.Generation;
import com.fentalix.ontologies.provo.Invalidation;
import com.fentalix.ontologies.provo.PrimarySource;
import com.fentalix.ontologies.provo.Quotation;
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
 * Puts the catalog GraphRevision and Revision views and the provenance Entity view on one subject,
 * so the same model statements can be reached through any of these interfaces. The unqualified
 * Revision in this clause is not imported, so it resolves to the interface in this package; the
 * provenance Revision type is always written with its full package name below for that reason.
 */
public class GraphRevisionImpl extends ThingImpl implements GraphRevision, MCAT_Thing, Revision, Entity, _Thing, Thing {

    /**
     * Wraps an existing subject resource. The model, value factory and converter registry are
     * handed to ThingImpl, and every accessor below uses those inherited objects, so two wrappers
     * built on the same model and subject see each other's writes.
     */
    public GraphRevisionImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Same as the Resource constructor but takes the subject as a string, leaving the step from
     * string to subject to ThingImpl.
     */
    public GraphRevisionImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry){
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    /**
     * Reads the revisionedGraph value of this subject and converts it to a Resource. When no such
     * statement exists the result is Optional.empty rather than null or an exception.
     */
    @Override
    public Optional<Resource> getRevisionedGraph() throws OrmException {
        // The predicate IRI is rebuilt from a literal string on every call instead of being held
        // in a constant. The getter, setter and clear of one property must therefore keep exactly
        // the same string; a typo in one of them would read or write a different predicate without
        // any error.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#revisionedGraph"));
        if (value.isPresent()) {
            // Optional.of rejects null, so if convertValue ever returns null this line throws
            // instead of yielding an empty Optional. The cast relies on the registry returning an
            // instance of the class it was asked for.
            return Optional.of((Resource)valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        }
        return Optional.empty();
    }

    /**
     * Converts the resource to a model value and passes it to setProperty. Like the add, remove
     * and set helpers, setProperty takes the value first and the predicate second.
     */
    @Override
    public void setRevisionedGraph(Resource arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#revisionedGraph"));
    }

    /**
     * Drops the revisionedGraph statements of this subject and returns what clearProperty reports.
     * Unlike the getters and setters it declares no OrmException, because no value conversion
     * takes place.
     */
    @Override
    public boolean clearRevisionedGraph() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#revisionedGraph"));
    }

    /**
     * Follows the same steps as getRevisionedGraph under the additions predicate, but asks the
     * registry for an IRI rather than a general Resource.
     */
    @Override
    public Optional<IRI> getAdditions() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#additions"));
        if (value.isPresent()) {
            return Optional.of((IRI)valueConverterRegistry.convertValue(value.get(), this, IRI.class));
        }
        return Optional.empty();
    }

    /**
     * The parameter is an IRI, so unlike setRevisionedGraph a blank node cannot be passed here; in
     * rdf4j blank nodes are Resources but not IRIs.
     */
    @Override
    public void setAdditions(IRI arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#additions"));
    }

    /**
     * Clears only the additions predicate; revisionedGraph and deletions are stored under separate
     * predicates and are left alone.
     */
    @Override
    public boolean clearAdditions() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#additions"));
    }

    /**
     * Links another GraphRevision object. It is converted through the registry first, so what
     * reaches the model is its model value, not the Java wrapper, and the boolean is whatever
     * addProperty reports.
     */
    @Override
    public boolean addGraphRevision(GraphRevision arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"));
    }

    /**
     * Converts the argument the same way addGraphRevision does, so the value looked up for removal
     * has the same form as the one stored when adding.
     */
    @Override
    public boolean removeGraphRevision(GraphRevision arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"));
    }

    /**
     * Returns the linked revisions as GraphRevision objects, but only those that also have
     * statements of their own in this model.
     */
    @Override
    public Set<GraphRevision> getGraphRevision() throws OrmException {
        // Starts from every object of a graphRevision statement on this subject, before any
        // filtering.
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"));
        // Keep only the referenced objects that are subjects in the current model
        value.removeIf(value1 -> !getModel().subjects().contains(value1));
        // Because of the filter above, a linked revision with no statements of its own is left
        // out. If two revisions are linked and only one appears as a subject in the model, this
        // returns one element, while getGraphRevision_resource still returns both.
        // getModel().subjects() is evaluated again for each linked value inside removeIf.
        return valueConverterRegistry.convertValues(value, this, GraphRevision.class);
    }

    /**
     * Returns the raw linked resources without the subject filter used by getGraphRevision, so the
     * result can include revisions whose statements are not in this model.
     */
    @Override
    public Set<Resource> getGraphRevision_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts every element with convertTypes and passes the whole converted set to setProperties
     * in a single call, instead of adding the links one at a time.
     */
    @Override
    public void setGraphRevision(Set<GraphRevision> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"));
    }

    /**
     * Removes every graphRevision link of this subject at once. The linked revisions' own
     * statements are not touched, because only this subject's predicate is named.
     */
    @Override
    public boolean clearGraphRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"));
    }

    /**
     * Follows the same steps as getAdditions under the deletions predicate. The two are
     * independent properties, so writing or clearing one never changes the other.
     */
    @Override
    public Optional<IRI> getDeletions() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#deletions"));
        if (value.isPresent()) {
            return Optional.of((IRI)valueConverterRegistry.convertValue(value.get(), this, IRI.class));
        }
        return Optional.empty();
    }

    /**
     * Like setAdditions, it accepts only an IRI.
     */
    @Override
    public void setDeletions(IRI arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#deletions"));
    }

    /**
     * Clears only the deletions predicate; additions keeps its value.
     */
    @Override
    public boolean clearDeletions() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#deletions"));
    }

    /**
     * The remaining accessors cover predicates in the prov namespace that this class owes through
     * the Entity interface. Each one follows the template above: convert the argument, then add,
     * remove, set or clear statements under one fixed predicate of this subject.
     */
    @Override
    public boolean addWasGeneratedBy(Activity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"));
    }

    @Override
    public boolean removeWasGeneratedBy(Activity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"));
    }

    /**
     * Converts every object to Activity. Unlike getGraphRevision, it does not check whether the
     * linked activity appears as a subject in the model.
     */
    @Override
    public Set<Activity> getWasGeneratedBy() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"));
        return valueConverterRegistry.convertValues(value, this, Activity.class);
    }

    /**
     * Returns the same objects as getWasGeneratedBy, typed only as Resource, for callers that need
     * the identifiers without conversion to Activity.
     */
    @Override
    public Set<Resource> getWasGeneratedBy_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setWasGeneratedBy(Set<Activity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"));
    }

    @Override
    public boolean clearWasGeneratedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"));
    }

    /**
     * Generation times are stored as converted model values. Since this is a set property, one
     * subject can carry several generation times at once, and nothing here limits it to one.
     */
    @Override
    public boolean addGeneratedAtTime(OffsetDateTime arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"));
    }

    @Override
    public boolean removeGeneratedAtTime(OffsetDateTime arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"));
    }

    /**
     * Has no _resource counterpart, because the objects are date-times and not linked resources;
     * each stored value is converted to OffsetDateTime by the registry.
     */
    @Override
    public Set<OffsetDateTime> getGeneratedAtTime() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"));
        return valueConverterRegistry.convertValues(value, this, OffsetDateTime.class);
    }

    @Override
    public void setGeneratedAtTime(Set<OffsetDateTime> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"));
    }

    @Override
    public boolean clearGeneratedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"));
    }

    /**
     * The parameter type is written with its full package name because the unqualified Revision in
     * this class means the catalog interface in this package.
     */
    @Override
    public boolean addQualifiedRevision(com.fentalix.ontologies.provo.Revision arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"));
    }

    @Override
    public boolean removeQualifiedRevision(com.fentalix.ontologies.provo.Revision arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"));
    }

    /**
     * Converts the stored objects to the provenance Revision type, not the catalog Revision this
     * class implements.
     */
    @Override
    public Set<com.fentalix.ontologies.provo.Revision> getQualifiedRevision() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"));
        return valueConverterRegistry.convertValues(value, this, com.fentalix.ontologies.provo.Revision.class);
    }

    @Override
    public Set<Resource> getQualifiedRevision_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Like every set method here, it converts the whole collection with convertTypes before
     * handing it to setProperties in one call.
     */
    @Override
    public void setQualifiedRevision(Set<com.fentalix.ontologies.provo.Revision> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"));
    }

    @Override
    public boolean clearQualifiedRevision() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"));
    }

    /**
     * Stores a link to a qualified Invalidation object, which is a separate predicate from
     * wasInvalidatedBy and invalidatedAtTime. Writing one of these does not update the others.
     */
    @Override
    public boolean addQualifiedInvalidation(Invalidation arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"));
    }

    @Override
    public boolean removeQualifiedInvalidation(Invalidation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"));
    }

    /**
     * Converts every object under qualifiedInvalidation to Invalidation without a subject filter.
     */
    @Override
    public Set<Invalidation> getQualifiedInvalidation() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"));
        return valueConverterRegistry.convertValues(value, this, Invalidation.class);
    }

    @Override
    public Set<Resource> getQualifiedInvalidation_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setQualifiedInvalidation(Set<Invalidation> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"));
    }

    @Override
    public boolean clearQualifiedInvalidation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"));
    }

    /**
     * Takes any Entity, so any provenance entity can be named as a source here, not only another
     * graph revision.
     */
    @Override
    public boolean addWasDerivedFrom(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"));
    }

    @Override
    public boolean removeWasDerivedFrom(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"));
    }

    /**
     * Converts every wasDerivedFrom object back to the generic Entity type. The more specific Java
     * type of a linked object is only available if the registry supplies it.
     */
    @Override
    public Set<Entity> getWasDerivedFrom() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    @Override
    public Set<Resource> getWasDerivedFrom_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setWasDerivedFrom(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"));
    }

    @Override
    public boolean clearWasDerivedFrom() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"));
    }

    /**
     * Stores a link to a qualified Attribution object. It is independent of wasAttributedTo, and
     * neither method writes the other's predicate.
     */
    @Override
    public boolean addQualifiedAttribution(Attribution arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"));
    }

    @Override
    public boolean removeQualifiedAttribution(Attribution arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"));
    }

    /**
     * Converts every qualifiedAttribution object to Attribution without checking whether it
     * appears as a subject in the model.
     */
    @Override
    public Set<Attribution> getQualifiedAttribution() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"));
        return valueConverterRegistry.convertValues(value, this, Attribution.class);
    }

    @Override
    public Set<Resource> getQualifiedAttribution_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setQualifiedAttribution(Set<Attribution> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"));
    }

    @Override
    public boolean clearQualifiedAttribution() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"));
    }

    /**
     * The argument is already a model Value, yet it still passes through convertType like every
     * other setter, so the stored form is whatever the registry produces for it.
     */
    @Override
    public boolean addValue(Value arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#value"));
    }

    @Override
    public boolean removeValue(Value arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#value"));
    }

    /**
     * Returns the set exactly as getProperties yields it, with no registry conversion. This is the
     * only multi-valued getter that skips the convert step, and it has no _resource counterpart.
     */
    @Override
    public Set<Value> getValue() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#value"));
        return value;
    }

    /**
     * Unlike getValue, the write path does convert each element through convertTypes before
     * setProperties.
     */
    @Override
    public void setValue(Set<Value> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#value"));
    }

    @Override
    public boolean clearValue() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#value"));
    }

    /**
     * Paired with generatedAtTime, but stored under its own predicate. Nothing here checks that an
     * invalidation time falls after a generation time, and several invalidation times can coexist.
     */
    @Override
    public boolean addInvalidatedAtTime(OffsetDateTime arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"));
    }

    @Override
    public boolean removeInvalidatedAtTime(OffsetDateTime arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"));
    }

    /**
     * Each stored value is converted to OffsetDateTime by the registry, in the same way as
     * getGeneratedAtTime.
     */
    @Override
    public Set<OffsetDateTime> getInvalidatedAtTime() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"));
        return valueConverterRegistry.convertValues(value, this, OffsetDateTime.class);
    }

    @Override
    public void setInvalidatedAtTime(Set<OffsetDateTime> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"));
    }

    @Override
    public boolean clearInvalidatedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"));
    }

    /**
     * Records this subject as a provenance revision of any Entity. It uses a predicate separate
     * from the catalog graphRevision links, so neither set of links is derived from the other.
     */
    @Override
    public boolean addWasRevisionOf(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"));
    }

    @Override
    public boolean removeWasRevisionOf(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"));
    }

    /**
     * Converts every wasRevisionOf object to the generic Entity type without checking whether it
     * appears as a subject in the model.
     */
    @Override
    public Set<Entity> getWasRevisionOf() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    @Override
    public Set<Resource> getWasRevisionOf_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setWasRevisionOf(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"));
    }

    @Override
    public boolean clearWasRevisionOf() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"));
    }

    /**
     * Stores a link to a qualified Generation object. It is independent of wasGeneratedBy and
     * generatedAtTime, and keeping them consistent is left to the caller.
     */
    @Override
    public boolean addQualifiedGeneration(Generation arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"));
    }

    @Override
    public boolean removeQualifiedGeneration(Generation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"));
    }

    /**
     * Converts every qualifiedGeneration object to Generation with no subject filter.
     */
    @Override
    public Set<Generation> getQualifiedGeneration() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"));
        return valueConverterRegistry.convertValues(value, this, Generation.class);
    }

    @Override
    public Set<Resource> getQualifiedGeneration_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setQualifiedGeneration(Set<Generation> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"));
    }

    @Override
    public boolean clearQualifiedGeneration() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"));
    }

    /**
     * Stores the source entity directly. qualifiedPrimarySource stores a PrimarySource object
     * under a separate predicate, and neither method writes the other.
     */
    @Override
    public boolean addHadPrimarySource(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"));
    }

    @Override
    public boolean removeHadPrimarySource(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"));
    }

    /**
     * Converts every hadPrimarySource object to the generic Entity type without checking whether
     * it appears as a subject in the model.
     */
    @Override
    public Set<Entity> getHadPrimarySource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    @Override
    public Set<Resource> getHadPrimarySource_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setHadPrimarySource(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"));
    }

    @Override
    public boolean clearHadPrimarySource() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"));
    }

    /**
     * Stores the quoted entity directly. qualifiedQuotation holds Quotation objects under its own
     * predicate, so the two views can disagree unless both are written.
     */
    @Override
    public boolean addWasQuotedFrom(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"));
    }

    @Override
    public boolean removeWasQuotedFrom(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"));
    }

    /**
     * Converts every wasQuotedFrom object to Entity with no subject filter.
     */
    @Override
    public Set<Entity> getWasQuotedFrom() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    @Override
    public Set<Resource> getWasQuotedFrom_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setWasQuotedFrom(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"));
    }

    @Override
    public boolean clearWasQuotedFrom() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"));
    }

    /**
     * Links any Entity under alternateOf. Only this subject's statements are written, so the
     * reverse link is not added on the other entity.
     */
    @Override
    public boolean addAlternateOf(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"));
    }

    @Override
    public boolean removeAlternateOf(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"));
    }

    /**
     * Converts every alternateOf object to Entity without checking whether it appears as a subject
     * in the model.
     */
    @Override
    public Set<Entity> getAlternateOf() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    @Override
    public Set<Resource> getAlternateOf_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setAlternateOf(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"));
    }

    @Override
    public boolean clearAlternateOf() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"));
    }

    /**
     * Stores a link to a qualified Derivation object, separate from the direct wasDerivedFrom
     * links; writing one does not fill in the other.
     */
    @Override
    public boolean addQualifiedDerivation(Derivation arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"));
    }

    @Override
    public boolean removeQualifiedDerivation(Derivation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"));
    }

    /**
     * Converts every qualifiedDerivation object to Derivation with no subject filter.
     */
    @Override
    public Set<Derivation> getQualifiedDerivation() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"));
        return valueConverterRegistry.convertValues(value, this, Derivation.class);
    }

    @Override
    public Set<Resource> getQualifiedDerivation_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setQualifiedDerivation(Set<Derivation> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"));
    }

    @Override
    public boolean clearQualifiedDerivation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"));
    }

    /**
     * Takes an Agent, which is narrower than the Entity used by most links here, so the converter
     * receives an agent object.
     */
    @Override
    public boolean addWasAttributedTo(Agent arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"));
    }

    @Override
    public boolean removeWasAttributedTo(Agent arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"));
    }

    /**
     * Converts every wasAttributedTo object to Agent without checking whether it appears as a
     * subject in the model.
     */
    @Override
    public Set<Agent> getWasAttributedTo() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"));
        return valueConverterRegistry.convertValues(value, this, Agent.class);
    }

    @Override
    public Set<Resource> getWasAttributedTo_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setWasAttributedTo(Set<Agent> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"));
    }

    @Override
    public boolean clearWasAttributedTo() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"));
    }

    /**
     * Stores a link to a qualified Quotation object under its own predicate, independent of
     * wasQuotedFrom.
     */
    @Override
    public boolean addQualifiedQuotation(Quotation arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"));
    }

    @Override
    public boolean removeQualifiedQuotation(Quotation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"));
    }

    /**
     * Converts every qualifiedQuotation object to Quotation with no subject filter.
     */
    @Override
    public Set<Quotation> getQualifiedQuotation() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"));
        return valueConverterRegistry.convertValues(value, this, Quotation.class);
    }

    @Override
    public Set<Resource> getQualifiedQuotation_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setQualifiedQuotation(Set<Quotation> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"));
    }

    @Override
    public boolean clearQualifiedQuotation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"));
    }

    /**
     * Links any Entity under specializationOf. Like alternateOf, only this subject's outgoing
     * statement is written.
     */
    @Override
    public boolean addSpecializationOf(Entity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"));
    }

    @Override
    public boolean removeSpecializationOf(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"));
    }

    /**
     * Converts every specializationOf object to Entity without checking whether it appears as a
     * subject in the model.
     */
    @Override
    public Set<Entity> getSpecializationOf() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"));
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    @Override
    public Set<Resource> getSpecializationOf_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setSpecializationOf(Set<Entity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"));
    }

    @Override
    public boolean clearSpecializationOf() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"));
    }

    /**
     * Stores a PrimarySource object. It is kept apart from hadPrimarySource, which stores the
     * source entity itself.
     */
    @Override
    public boolean addQualifiedPrimarySource(PrimarySource arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"));
    }

    @Override
    public boolean removeQualifiedPrimarySource(PrimarySource arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"));
    }

    /**
     * Converts every qualifiedPrimarySource object to PrimarySource with no subject filter.
     */
    @Override
    public Set<PrimarySource> getQualifiedPrimarySource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"));
        return valueConverterRegistry.convertValues(value, this, PrimarySource.class);
    }

    @Override
    public Set<Resource> getQualifiedPrimarySource_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setQualifiedPrimarySource(Set<PrimarySource> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"));
    }

    @Override
    public boolean clearQualifiedPrimarySource() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"));
    }

    /**
     * Links the ending Activity under wasInvalidatedBy. It does not set invalidatedAtTime or
     * qualifiedInvalidation, which have their own methods.
     */
    @Override
    public boolean addWasInvalidatedBy(Activity arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"));
    }

    @Override
    public boolean removeWasInvalidatedBy(Activity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"));
    }

    /**
     * Converts every wasInvalidatedBy object to Activity without checking whether it appears as a
     * subject in the model.
     */
    @Override
    public Set<Activity> getWasInvalidatedBy() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"));
        return valueConverterRegistry.convertValues(value, this, Activity.class);
    }

    @Override
    public Set<Resource> getWasInvalidatedBy_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setWasInvalidatedBy(Set<Activity> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"));
    }

    @Override
    public boolean clearWasInvalidatedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"));
    }

    /**
     * Accepts any ORM Thing rather than a provenance type, the widest argument type in this class,
     * so any mapped object can be linked here.
     */
    @Override
    public boolean addInfluenced(Thing arg) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(Thing arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * Converts back only to the generic Thing interface, so callers that need a specific type must
     * convert the result again or read getInfluenced_resource.
     */
    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setInfluenced(Set<Thing> arg) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(arg, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * Clears the influenced links of this subject only. Like every clear method here, it needs no
     * conversion and declares no OrmException.
     */
    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
