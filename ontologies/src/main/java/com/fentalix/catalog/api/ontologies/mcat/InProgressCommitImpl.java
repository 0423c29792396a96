/*
 * Reads and writes the RDF statements of one subject in a backing model through typed Java
 * accessors, so callers never handle raw triples. Each accessor builds its predicate IRI with the
 * value factory on every call and delegates to the inherited ThingImpl helpers, while the value
 * converter registry turns RDF values into Java types on reads and Java objects into RDF values on
 * writes. Catalog-namespace predicates are handled as single links and returned as Optional, and
 * PROV-namespace predicates are handled as multi-valued and returned as sets. The class declares
 * no fields of its own: everything it reads comes from getProperty, getProperties and getModel(),
 * using the factory and registry handed to ThingImpl.
 */
package com.fentalix.catalog.api.ontologies.mcat;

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

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * One instance satisfies Commit, InProgressCommit, Activity and the other listed interfaces at
 * once, so the same subject can be passed to code expecting any of these views; every conversion
 * passes this object to the registry as context.
 */
public class InProgressCommitImpl extends ThingImpl implements Commit, InProgressCommit, MCAT_Thing, Activity, _Thing, Thing {
    /**
     * Wraps an existing subject resource; the model, factory and registry go unchanged to
     * ThingImpl, which supplies the valueFactory and valueConverterRegistry used by every accessor
     * below.
     */
    public InProgressCommitImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Same as the resource constructor, but the subject arrives as a string and ThingImpl turns it
     * into a resource.
     */
    public InProgressCommitImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    /**
     * Returns the record only when the linked node is itself the subject of a statement in the
     * backing model. Example: if the model holds only (this, onVersionedRDFRecord, R), R is not in
     * subjects(), so the result is empty; once any (R, p, o) is added, R is converted to
     * VersionedRDFRecord.
     */
    @Override
    public Optional<VersionedRDFRecord> getOnVersionedRDFRecord() throws OrmException {
        // getProperty yields at most one value through its Optional, even if the predicate has
        // several objects for this subject.
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#onVersionedRDFRecord"));
        // The && order means the subjects() scan runs only when a value exists, so a missing link
        // never touches the subject set.
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, VersionedRDFRecord.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * No subjects() check here: any stored value comes back, including a node with no statements
     * of its own. In the example above with only (this, onVersionedRDFRecord, R), this returns R
     * while the typed getter returns empty.
     */
    @Override
    public Optional< Resource > getOnVersionedRDFRecord_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#onVersionedRDFRecord"));
        if(optionalValue.isPresent()) {
            // The registry's convertValue is asked for Resource.class, and the result is cast to
            // Resource before wrapping.
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Converts the record to an RDF value first, then stores it under the catalog predicate;
     * setProperty takes the value before the predicate.
     */
    @Override
    public void setOnVersionedRDFRecord(VersionedRDFRecord onVersionedRDFRecord) throws OrmException {
        setProperty(valueConverterRegistry.convertType(onVersionedRDFRecord, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#onVersionedRDFRecord"));
    }

    /**
     * Targets only this subject's statements for the onVersionedRDFRecord predicate; the boolean
     * is whatever clearProperty reports.
     */
    @Override
    public boolean clearOnVersionedRDFRecord() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#onVersionedRDFRecord"));
    }

    /**
     * Same rule as the record getter, but the target type is Revision: a forwardMergeAuxRevision
     * link to a node with no statements in the model gives empty.
     */
    @Override
    public Optional<Revision> getForwardMergeAuxRevision() throws OrmException {
        // A new predicate IRI is created on every call; no constant is cached, so the string here
        // must stay identical to the one in the setter and clear method.
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Gives the raw forwardMergeAuxRevision node whether or not the model describes it, so it can
     * be read before the revision's own statements are loaded.
     */
    @Override
    public Optional< Resource > getForwardMergeAuxRevision_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * The Revision is converted by convertType with this object as context before being written.
     */
    @Override
    public void setForwardMergeAuxRevision(Revision forwardMergeAuxRevision) throws OrmException {
        setProperty(valueConverterRegistry.convertType(forwardMergeAuxRevision, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
    }

    /**
     * Removes the forwardMergeAuxRevision link only; the revision node's own statements are not
     * touched by this call.
     */
    @Override
    public boolean clearForwardMergeAuxRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
    }

    /**
     * auxiliaryCommit is read as Commit, and only if the commit node appears as a subject in the
     * backing model; otherwise empty.
     */
    @Override
    public Optional<Commit> getAuxiliaryCommit() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
        // Membership in subjects() is what decides between a converted Commit and empty; an object
        // that is a literal can never pass this test.
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the auxiliaryCommit node as a Resource without requiring any statements about it in
     * the model.
     */
    @Override
    public Optional< Resource > getAuxiliaryCommit_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * The commit object is turned into an RDF value by the registry, then written under the
     * auxiliaryCommit predicate.
     */
    @Override
    public void setAuxiliaryCommit(Commit auxiliaryCommit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(auxiliaryCommit, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
    }

    /**
     * Clears just the auxiliaryCommit predicate for this subject and passes back clearProperty's
     * boolean.
     */
    @Override
    public boolean clearAuxiliaryCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
    }

    /**
     * Converts the baseCommit link to Commit only when the model also has statements about that
     * commit. Example: with (this, baseCommit, C) and (C, p, o) present, the result holds C as a
     * Commit; without (C, p, o), the result is empty.
     */
    @Override
    public Optional<Commit> getBaseCommit() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Raw baseCommit node; useful when the commit is referenced but not described in this model.
     */
    @Override
    public Optional< Resource > getBaseCommit_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Writes the converted base commit under the baseCommit predicate through setProperty.
     */
    @Override
    public void setBaseCommit(Commit baseCommit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(baseCommit, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
    }

    /**
     * Returns clearProperty's result for the baseCommit predicate.
     */
    @Override
    public boolean clearBaseCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
    }

    /**
     * branchCommit follows the same subject-in-model rule as baseCommit before converting to
     * Commit.
     */
    @Override
    public Optional<Commit> getBranchCommit() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the branchCommit node itself, skipping both the subjects() check and typed
     * conversion to Commit.
     */
    @Override
    public Optional< Resource > getBranchCommit_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Converts the branch commit with convertType and stores it; the argument is passed to the
     * registry as given.
     */
    @Override
    public void setBranchCommit(Commit branchCommit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(branchCommit, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
    }

    /**
     * Clears branchCommit only; baseCommit and auxiliaryCommit stay as they are.
     */
    @Override
    public boolean clearBranchCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
    }

    /**
     * forwardMergeBaseRevision is returned as a Revision only when the revision node has
     * statements of its own in the model.
     */
    @Override
    public Optional<Revision> getForwardMergeBaseRevision() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Raw forwardMergeBaseRevision node, returned even if the typed getter above would give empty.
     */
    @Override
    public Optional< Resource > getForwardMergeBaseRevision_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * The converted revision is written under the forwardMergeBaseRevision predicate.
     */
    @Override
    public void setForwardMergeBaseRevision(Revision forwardMergeBaseRevision) throws OrmException {
        setProperty(valueConverterRegistry.convertType(forwardMergeBaseRevision, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
    }

    /**
     * Removes the forwardMergeBaseRevision link for this subject; returns clearProperty's boolean.
     */
    @Override
    public boolean clearForwardMergeBaseRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
    }

    /**
     * masterMergeIntoBranchRevision is converted to Revision only if it appears in the model's
     * subjects(); a reference to an undescribed node gives empty.
     */
    @Override
    public Optional<Revision> getMasterMergeIntoBranchRevision() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the masterMergeIntoBranchRevision node as a Resource without checking whether the
     * model describes it.
     */
    @Override
    public Optional< Resource > getMasterMergeIntoBranchRevision_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Stores the converted revision under masterMergeIntoBranchRevision via setProperty, value
     * first and predicate second.
     */
    @Override
    public void setMasterMergeIntoBranchRevision(Revision masterMergeIntoBranchRevision) throws OrmException {
        setProperty(valueConverterRegistry.convertType(masterMergeIntoBranchRevision, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
    }

    /**
     * Clears masterMergeIntoBranchRevision only and reports clearProperty's result.
     */
    @Override
    public boolean clearMasterMergeIntoBranchRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
    }

    /**
     * mergeDisplayRevision is converted to Revision only when the node is also a subject in the
     * backing model.
     */
    @Override
    public Optional<Revision> getMergeDisplayRevision() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Raw mergeDisplayRevision node, returned regardless of whether the model holds statements
     * about it.
     */
    @Override
    public Optional< Resource > getMergeDisplayRevision_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Converts and stores the display revision under the mergeDisplayRevision predicate.
     */
    @Override
    public void setMergeDisplayRevision(Revision mergeDisplayRevision) throws OrmException {
        setProperty(valueConverterRegistry.convertType(mergeDisplayRevision, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
    }

    /**
     * Clears the mergeDisplayRevision predicate and returns clearProperty's boolean.
     */
    @Override
    public boolean clearMergeDisplayRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
    }

    /**
     * initialRevision uses the same check as the other catalog getters: empty unless the revision
     * node is a subject in the model.
     */
    @Override
    public Optional<Revision> getInitialRevision() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
        if (optionalValue.isPresent()&&this.getModel().subjects().contains(optionalValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(optionalValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the initialRevision node itself, so a caller can distinguish an unset link (empty)
     * from a link to an undescribed node (present here, empty from the typed getter).
     */
    @Override
    public Optional< Resource > getInitialRevision_resource() throws OrmException {
        Optional<Value> optionalValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
        if(optionalValue.isPresent()) {
            return Optional.of((Resource)valueConverterRegistry.convertValue(optionalValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * The revision is converted by the registry and written under the initialRevision predicate.
     */
    @Override
    public void setInitialRevision(Revision initialRevision) throws OrmException {
        setProperty(valueConverterRegistry.convertType(initialRevision, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
    }

    /**
     * Last catalog predicate; clears initialRevision and passes back clearProperty's boolean.
     */
    @Override
    public boolean clearInitialRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
    }

    /**
     * From here on predicates are in the PROV namespace and are multi-valued: add appends one
     * object without clearing others, and returns addProperty's boolean.
     */
    public boolean addWasAssociatedWith(Agent wasAssociatedWith) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(wasAssociatedWith, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * Removes only the statement whose object equals the converted agent; other wasAssociatedWith
     * objects remain.
     */
    public boolean removeWasAssociatedWith(Agent wasAssociatedWith) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(wasAssociatedWith, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * Converts every stored object to Agent in one convertValues call; unlike the catalog getters
     * there is no subjects() check, so objects with no statements of their own are passed to the
     * registry as well.
     */
    public Set<Agent> getWasAssociatedWith() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
        return valueConverterRegistry.convertValues(properties, this, Agent.class);
    }

    /**
     * Same objects as getWasAssociatedWith, returned as Resources instead of Agents; an empty set
     * means no statements for this predicate.
     */
    public Set< Resource > getWasAssociatedWith_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Converts the whole set with convertTypes and hands all resulting values to setProperties in
     * one call.
     */
    public void setWasAssociatedWith(Set<Agent> wasAssociatedWith) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(wasAssociatedWith, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * Clears every wasAssociatedWith object for this subject at once, unlike
     * removeWasAssociatedWith which drops one.
     */
    public boolean clearWasAssociatedWith() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * endedAtTime objects are timestamps converted from OffsetDateTime by the registry, not links
     * to nodes.
     */
    public boolean addEndedAtTime(OffsetDateTime endedAtTime) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(endedAtTime, this), valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * The timestamp is converted the same way as in add, so only a stored literal that equals the
     * converted value is removed.
     */
    public boolean removeEndedAtTime(OffsetDateTime endedAtTime) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(endedAtTime, this), valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * Several end times can be stored, and all of them are returned; choosing one is left to the
     * caller.
     */
    public Set<OffsetDateTime> getEndedAtTime() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
        return valueConverterRegistry.convertValues(properties, this, OffsetDateTime.class);
    }

    /**
     * Replaces the timestamp set through setProperties; endedAtTime and startedAtTime have no
     * _resource variant, since their objects are read as OffsetDateTime.
     */
    public void setEndedAtTime(Set<OffsetDateTime> endedAtTime) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(endedAtTime, this), valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * Clears all endedAtTime values for this subject.
     */
    public boolean clearEndedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * Adds one qualified association node; existing associations remain.
     */
    public boolean addQualifiedAssociation(Association qualifiedAssociation) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(qualifiedAssociation, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    public boolean removeQualifiedAssociation(Association qualifiedAssociation) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(qualifiedAssociation, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    /**
     * Each stored object is converted to Association by the registry, with no check that the node
     * is described in the model.
     */
    public Set<Association> getQualifiedAssociation() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
        return valueConverterRegistry.convertValues(properties, this, Association.class);
    }

    /**
     * Raw association nodes, useful for reaching the association's own statements directly.
     */
    public Set< Resource > getQualifiedAssociation_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Converts each Association with convertTypes before setProperties writes them under
     * qualifiedAssociation.
     */
    public void setQualifiedAssociation(Set<Association> qualifiedAssociation) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(qualifiedAssociation, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    public boolean clearQualifiedAssociation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    /**
     * Adds one qualifiedEnd object, converted from End by the registry.
     */
    public boolean addQualifiedEnd(End qualifiedEnd) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(qualifiedEnd, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    public boolean removeQualifiedEnd(End qualifiedEnd) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(qualifiedEnd, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    /**
     * Converts all qualifiedEnd objects to End; an empty set results when none are stored.
     */
    public Set<End> getQualifiedEnd() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
        return valueConverterRegistry.convertValues(properties, this, End.class);
    }

    /**
     * Returns qualifiedEnd objects as plain Resources without typed conversion.
     */
    public Set< Resource > getQualifiedEnd_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * The End set is converted as a whole and written with setProperties.
     */
    public void setQualifiedEnd(Set<End> qualifiedEnd) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(qualifiedEnd, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    public boolean clearQualifiedEnd() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    /**
     * wasEndedBy takes an Entity, which the registry converts to an RDF value before addProperty.
     */
    public boolean addWasEndedBy(Entity wasEndedBy) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(wasEndedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    public boolean removeWasEndedBy(Entity wasEndedBy) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(wasEndedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    /**
     * Converts every wasEndedBy object to Entity in one registry call.
     */
    public Set<Entity> getWasEndedBy() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
        return valueConverterRegistry.convertValues(properties, this, Entity.class);
    }

    /**
     * Raw wasEndedBy nodes; same objects as the typed getter, without conversion to Entity.
     */
    public Set< Resource > getWasEndedBy_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Writes the converted Entity set under wasEndedBy through setProperties.
     */
    public void setWasEndedBy(Set<Entity> wasEndedBy) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(wasEndedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    public boolean clearWasEndedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    /**
     * Adds one qualifiedUsage object converted from Usage.
     */
    public boolean addQualifiedUsage(Usage qualifiedUsage) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(qualifiedUsage, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    public boolean removeQualifiedUsage(Usage qualifiedUsage) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(qualifiedUsage, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    /**
     * All qualifiedUsage objects come back converted to Usage, including nodes with no statements
     * of their own.
     */
    public Set<Usage> getQualifiedUsage() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
        return valueConverterRegistry.convertValues(properties, this, Usage.class);
    }

    /**
     * Returns qualifiedUsage objects as Resources.
     */
    public Set< Resource > getQualifiedUsage_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * The Usage set goes through convertTypes, then setProperties.
     */
    public void setQualifiedUsage(Set<Usage> qualifiedUsage) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(qualifiedUsage, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    public boolean clearQualifiedUsage() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    /**
     * Adds one qualifiedStart object converted from Start; the counterpart of addQualifiedEnd.
     */
    public boolean addQualifiedStart(Start qualifiedStart) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(qualifiedStart, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    public boolean removeQualifiedStart(Start qualifiedStart) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(qualifiedStart, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    /**
     * Converts all qualifiedStart objects to Start.
     */
    public Set<Start> getQualifiedStart() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
        return valueConverterRegistry.convertValues(properties, this, Start.class);
    }

    /**
     * Raw qualifiedStart nodes without conversion.
     */
    public Set< Resource > getQualifiedStart_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Writes the converted Start set under qualifiedStart.
     */
    public void setQualifiedStart(Set<Start> qualifiedStart) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(qualifiedStart, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    public boolean clearQualifiedStart() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    /**
     * wasInformedBy links this activity to another Activity; the argument may be any Activity
     * implementation the registry can convert.
     */
    public boolean addWasInformedBy(Activity wasInformedBy) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(wasInformedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    public boolean removeWasInformedBy(Activity wasInformedBy) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(wasInformedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    /**
     * Each wasInformedBy object is converted to Activity, the same interface this class
     * implements.
     */
    public Set<Activity> getWasInformedBy() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
        return valueConverterRegistry.convertValues(properties, this, Activity.class);
    }

    /**
     * Raw wasInformedBy nodes as Resources.
     */
    public Set< Resource > getWasInformedBy_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Converts the Activity set and writes it under wasInformedBy.
     */
    public void setWasInformedBy(Set<Activity> wasInformedBy) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(wasInformedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    public boolean clearWasInformedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    /**
     * Adds one invalidated Entity; the predicate differs from generated and used, so the three
     * sets are kept apart.
     */
    public boolean addInvalidated(Entity invalidated) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(invalidated, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    public boolean removeInvalidated(Entity invalidated) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(invalidated, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    /**
     * Converts every invalidated object to Entity.
     */
    public Set<Entity> getInvalidated() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
        return valueConverterRegistry.convertValues(properties, this, Entity.class);
    }

    /**
     * Raw invalidated nodes.
     */
    public Set< Resource > getInvalidated_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Writes the converted set under invalidated through setProperties.
     */
    public void setInvalidated(Set<Entity> invalidated) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(invalidated, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    public boolean clearInvalidated() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    /**
     * startedAtTime mirrors endedAtTime: objects are OffsetDateTime values converted by the
     * registry.
     */
    public boolean addStartedAtTime(OffsetDateTime startedAtTime) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(startedAtTime, this), valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    public boolean removeStartedAtTime(OffsetDateTime startedAtTime) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(startedAtTime, this), valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    /**
     * Returns all stored start times; with none stored the result is an empty set.
     */
    public Set<OffsetDateTime> getStartedAtTime() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
        return valueConverterRegistry.convertValues(properties, this, OffsetDateTime.class);
    }

    /**
     * Converts the whole timestamp set and writes it with setProperties.
     */
    public void setStartedAtTime(Set<OffsetDateTime> startedAtTime) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(startedAtTime, this), valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    /**
     * Clears all startedAtTime values for this subject.
     */
    public boolean clearStartedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    /**
     * Adds one generated Entity object.
     */
    public boolean addGenerated(Entity generated) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(generated, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    public boolean removeGenerated(Entity generated) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(generated, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    /**
     * Converts every generated object to Entity, without the subjects() check used by the catalog
     * getters.
     */
    public Set<Entity> getGenerated() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
        return valueConverterRegistry.convertValues(properties, this, Entity.class);
    }

    /**
     * Raw generated nodes as Resources.
     */
    public Set< Resource > getGenerated_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Writes the converted Entity set under generated.
     */
    public void setGenerated(Set<Entity> generated) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(generated, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    public boolean clearGenerated() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    /**
     * Adds one used Entity object; removeUsed below drops a single one again.
     */
    public boolean addUsed(Entity used) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(used, this), valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    public boolean removeUsed(Entity used) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(used, this), valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    /**
     * Converts all used objects to Entity.
     */
    public Set<Entity> getUsed() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
        return valueConverterRegistry.convertValues(properties, this, Entity.class);
    }

    /**
     * Raw used nodes as Resources.
     */
    public Set< Resource > getUsed_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Converts the set and writes it under used through setProperties.
     */
    public void setUsed(Set<Entity> used) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(used, this), valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    public boolean clearUsed() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    /**
     * Adds one qualifiedCommunication object converted from Communication.
     */
    public boolean addQualifiedCommunication(Communication qualifiedCommunication) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(qualifiedCommunication, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    public boolean removeQualifiedCommunication(Communication qualifiedCommunication) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(qualifiedCommunication, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    /**
     * Converts all qualifiedCommunication objects to Communication.
     */
    public Set<Communication> getQualifiedCommunication() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
        return valueConverterRegistry.convertValues(properties, this, Communication.class);
    }

    /**
     * Raw qualifiedCommunication nodes.
     */
    public Set< Resource > getQualifiedCommunication_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Writes the converted Communication set under qualifiedCommunication.
     */
    public void setQualifiedCommunication(Set<Communication> qualifiedCommunication) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(qualifiedCommunication, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    public boolean clearQualifiedCommunication() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    /**
     * wasStartedBy takes an Entity, matching wasEndedBy.
     */
    public boolean addWasStartedBy(Entity wasStartedBy) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(wasStartedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    public boolean removeWasStartedBy(Entity wasStartedBy) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(wasStartedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    /**
     * Converts every wasStartedBy object to Entity.
     */
    public Set<Entity> getWasStartedBy() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
        return valueConverterRegistry.convertValues(properties, this, Entity.class);
    }

    /**
     * Raw wasStartedBy nodes.
     */
    public Set< Resource > getWasStartedBy_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Converts the set and writes it under wasStartedBy.
     */
    public void setWasStartedBy(Set<Entity> wasStartedBy) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(wasStartedBy, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    public boolean clearWasStartedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    /**
     * influenced accepts any Thing, the broadest type used here, so any object the registry can
     * convert may be linked.
     */
    public boolean addInfluenced(Thing influenced) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    public boolean removeInfluenced(Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * Objects are converted only to the generic Thing type; callers needing a narrower interface
     * must convert further themselves.
     */
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(properties, this, Thing.class);
    }

    /**
     * Raw influenced nodes as Resources.
     */
    public Set< Resource > getInfluenced_resource() throws OrmException {
        Set< Value > properties = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(properties, this, Resource.class);
    }

    /**
     * Converts the Thing set with convertTypes and writes it under influenced.
     */
    public void setInfluenced(Set<Thing> influenced) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * Clears all influenced objects for this subject and returns clearProperty's boolean.
     */
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
