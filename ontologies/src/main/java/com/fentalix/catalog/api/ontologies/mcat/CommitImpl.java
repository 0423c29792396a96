/*
 * Maps one RDF subject in a backing rdf4j Model to typed accessors for commit links in the catalog
 * namespace and for PROV activity links. Each accessor builds its predicate IRI with the shared
 * valueFactory and reads raw values through the inherited getProperty or getProperties. It then
 * turns them into Java objects with the valueConverterRegistry. Writes go the other way:
 * convertType or convertTypes first, then setProperty, setProperties, addProperty or
 * removeProperty. The eight catalog properties are single-valued, each with get, get_resource, set
 * and clear, while the PROV properties are sets with add, remove, get, set and clear. The class
 * keeps no fields of its own, so all reads and writes go through the inherited helpers.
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
 * Implements Commit together with the PROV Activity view, so a single object answers both the
 * catalog commit accessors and the PROV activity accessors for the same subject. Because it is an
 * Activity, an instance can itself be passed to addWasInformedBy on another commit.
 */
public class CommitImpl extends ThingImpl implements Commit, MCAT_Thing, Activity, _Thing, Thing {
    /**
     * Takes the subject as a ready Resource and hands every argument unchanged to ThingImpl, which
     * holds the model, factory and registry that all accessors below depend on.
     */
    public CommitImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry vcr) {
        super(subjectIri, backingModel, valueFactory, vcr);
    }

    /**
     * Same as the Resource constructor but takes the subject as a string, leaving its conversion
     * to ThingImpl.
     */
    public CommitImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry vcr) {
        super(subjectIriStr, backingModel, valueFactory, vcr);
    }

    /**
     * Returns a typed Revision only when the linked node also appears as a subject in the model.
     * Example: with the single triple (this, forwardMergeAuxRevision, R) and no triples about R,
     * this returns empty, while getForwardMergeAuxRevision_resource returns R.
     */
    @Override
    public Optional<Revision> getForwardMergeAuxRevision() throws OrmException {
        // A new predicate IRI is built on every call instead of being cached, so each accessor
        // stays independent of any shared constant.
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
        // Checking the subjects of the model keeps the getter from wrapping a bare reference whose
        // own statements are absent. Both conditions must hold, and isPresent is tested first so
        // get() is never called on an empty Optional.
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Skips the subject check of the typed getter, so it is the way to read a link whose target
     * has no statements in this model. The value is still passed through the registry, converting
     * to Resource.
     */
    @Override
    public Optional<Resource> getForwardMergeAuxRevision_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Converts the Revision to an RDF value through the registry with this object as context, then
     * hands value and predicate to setProperty in that order: value first, predicate second.
     */
    @Override
    public void setForwardMergeAuxRevision(Revision value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
    }

    /**
     * Passes on whatever boolean clearProperty reports for this predicate. No conversion is
     * involved, so this method, unlike the setter, declares no OrmException.
     */
    @Override
    public boolean clearForwardMergeAuxRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeAuxRevision"));
    }

    /**
     * Same read pattern as the revision getters, but it converts to Commit, so the result is
     * another commit reachable through the same typed accessors.
     */
    @Override
    public Optional<Commit> getAuxiliaryCommit() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Raw reference to the auxiliary commit, returned even when the model holds nothing about that
     * node.
     */
    @Override
    public Optional<Resource> getAuxiliaryCommit_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * The Commit is turned into an RDF value by the registry before setProperty stores it under
     * auxiliaryCommit.
     */
    @Override
    public void setAuxiliaryCommit(Commit value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
    }

    @Override
    public boolean clearAuxiliaryCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#auxiliaryCommit"));
    }

    /**
     * Returns empty both when the property is absent and when its target is not a subject in the
     * model. Callers that must tell these two cases apart should also call getBaseCommit_resource.
     */
    @Override
    public Optional<Commit> getBaseCommit() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Present whenever any value is stored for baseCommit, regardless of what the model knows
     * about that node.
     */
    @Override
    public Optional<Resource> getBaseCommit_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Stores the given commit as the base commit through convertType and setProperty.
     */
    @Override
    public void setBaseCommit(Commit value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
    }

    @Override
    public boolean clearBaseCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#baseCommit"));
    }

    /**
     * The branchCommit link follows the same subject-checked read as baseCommit and
     * auxiliaryCommit; only the predicate differs.
     */
    @Override
    public Optional<Commit> getBranchCommit() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Unchecked reference read for branchCommit.
     */
    @Override
    public Optional<Resource> getBranchCommit_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Writes the branch commit link, converting the Commit through the registry first.
     */
    @Override
    public void setBranchCommit(Commit value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
    }

    @Override
    public boolean clearBranchCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branchCommit"));
    }

    /**
     * Subject-checked read of forwardMergeBaseRevision, converting to Revision like
     * forwardMergeAuxRevision.
     */
    @Override
    public Optional<Revision> getForwardMergeBaseRevision() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Unchecked reference read for forwardMergeBaseRevision.
     */
    @Override
    public Optional<Resource> getForwardMergeBaseRevision_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Writes forwardMergeBaseRevision after registry conversion.
     */
    @Override
    public void setForwardMergeBaseRevision(Revision value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
    }

    @Override
    public boolean clearForwardMergeBaseRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#forwardMergeBaseRevision"));
    }

    /**
     * Subject-checked read of masterMergeIntoBranchRevision; an empty result can mean either no
     * link or a link to a node with no statements here.
     */
    @Override
    public Optional<Revision> getMasterMergeIntoBranchRevision() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Unchecked reference read for masterMergeIntoBranchRevision.
     */
    @Override
    public Optional<Resource> getMasterMergeIntoBranchRevision_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Writes masterMergeIntoBranchRevision after registry conversion.
     */
    @Override
    public void setMasterMergeIntoBranchRevision(Revision value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
    }

    @Override
    public boolean clearMasterMergeIntoBranchRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterMergeIntoBranchRevision"));
    }

    /**
     * Subject-checked read of mergeDisplayRevision, converted to Revision.
     */
    @Override
    public Optional<Revision> getMergeDisplayRevision() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Unchecked reference read for mergeDisplayRevision.
     */
    @Override
    public Optional<Resource> getMergeDisplayRevision_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Writes mergeDisplayRevision after registry conversion.
     */
    @Override
    public void setMergeDisplayRevision(Revision value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
    }

    @Override
    public boolean clearMergeDisplayRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#mergeDisplayRevision"));
    }

    /**
     * Subject-checked read of initialRevision. It is the last of the eight single-valued catalog
     * links, and every one of them uses this same check.
     */
    @Override
    public Optional<Revision> getInitialRevision() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
        if (opValue.isPresent() && getModel().subjects().contains(opValue.get())) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Revision.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Unchecked reference read for initialRevision.
     */
    @Override
    public Optional<Resource> getInitialRevision_resource() throws OrmException {
        Optional<Value> opValue = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
        if (opValue.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opValue.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Writes initialRevision after registry conversion.
     */
    @Override
    public void setInitialRevision(Revision value) throws OrmException {
        setProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
    }

    /**
     * Clears initialRevision and returns the boolean from clearProperty.
     */
    @Override
    public boolean clearInitialRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#initialRevision"));
    }

    /**
     * From here on, the PROV properties are multi-valued. Each add converts one value and returns
     * the boolean that addProperty reports, so a caller can see whether the call changed anything.
     */
    public boolean addWasAssociatedWith(Agent value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * Removes one converted agent value and returns what removeProperty reports. The agent is
     * converted the same way as in add, so the stored value can be matched.
     */
    public boolean removeWasAssociatedWith(Agent value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * Unlike the single-valued catalog getters, the set getters do no subject check: every stored
     * value is handed to convertValues for conversion to Agent.
     */
    public Set<Agent> getWasAssociatedWith() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
        return valueConverterRegistry.convertValues(setOfValue, this, Agent.class);
    }

    /**
     * Same stored values as getWasAssociatedWith, converted to plain Resource references instead
     * of Agent objects.
     */
    @Override
    public Set<Resource> getWasAssociatedWith_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Takes a whole set, converts it with convertTypes and writes it in one setProperties call,
     * rather than adding values one by one.
     */
    public void setWasAssociatedWith(Set<Agent> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * Clears every wasAssociatedWith value at once; individual agents are removed with
     * removeWasAssociatedWith instead.
     */
    public boolean clearWasAssociatedWith() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAssociatedWith"));
    }

    /**
     * The OffsetDateTime goes through the same registry conversion as object links, so time values
     * need a converter registered for that type.
     */
    public boolean addEndedAtTime(OffsetDateTime value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    public boolean removeEndedAtTime(OffsetDateTime value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * Converts each stored value back to OffsetDateTime. This property has no _resource variant.
     */
    public Set<OffsetDateTime> getEndedAtTime() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
        return valueConverterRegistry.convertValues(setOfValue, this, OffsetDateTime.class);
    }

    /**
     * Replaces the end times with the converted set through setProperties.
     */
    public void setEndedAtTime(Set<OffsetDateTime> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    public boolean clearEndedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#endedAtTime"));
    }

    /**
     * Adds a qualified association node; the Association is converted by the registry like any
     * other linked object.
     */
    public boolean addQualifiedAssociation(Association value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    public boolean removeQualifiedAssociation(Association value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    /**
     * Each stored qualifiedAssociation value is converted to Association with no subject check.
     */
    public Set<Association> getQualifiedAssociation() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
        return valueConverterRegistry.convertValues(setOfValue, this, Association.class);
    }

    /**
     * Reference view of the same qualifiedAssociation values.
     */
    public Set<Resource> getQualifiedAssociation_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole qualifiedAssociation set in one setProperties call.
     */
    public void setQualifiedAssociation(Set<Association> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    public boolean clearQualifiedAssociation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAssociation"));
    }

    /**
     * Adds a qualified end node after registry conversion.
     */
    public boolean addQualifiedEnd(End value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    public boolean removeQualifiedEnd(End value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    /**
     * Converts every stored qualifiedEnd value to End.
     */
    public Set<End> getQualifiedEnd() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
        return valueConverterRegistry.convertValues(setOfValue, this, End.class);
    }

    public Set<Resource> getQualifiedEnd_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole qualifiedEnd set in one call.
     */
    public void setQualifiedEnd(Set<End> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    public boolean clearQualifiedEnd() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedEnd"));
    }

    /**
     * wasEndedBy accepts any Entity, not only revisions or commits, and returns the boolean from
     * addProperty.
     */
    public boolean addWasEndedBy(Entity value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    public boolean removeWasEndedBy(Entity value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    /**
     * Converts the wasEndedBy values to Entity.
     */
    public Set<Entity> getWasEndedBy() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
        return valueConverterRegistry.convertValues(setOfValue, this, Entity.class);
    }

    public Set<Resource> getWasEndedBy_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole wasEndedBy set in one call.
     */
    public void setWasEndedBy(Set<Entity> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    public boolean clearWasEndedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasEndedBy"));
    }

    /**
     * Adds a qualified usage node after registry conversion.
     */
    public boolean addQualifiedUsage(Usage value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    public boolean removeQualifiedUsage(Usage value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    /**
     * Converts the stored qualifiedUsage values to Usage.
     */
    public Set<Usage> getQualifiedUsage() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
        return valueConverterRegistry.convertValues(setOfValue, this, Usage.class);
    }

    public Set<Resource> getQualifiedUsage_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole qualifiedUsage set in one call.
     */
    public void setQualifiedUsage(Set<Usage> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    public boolean clearQualifiedUsage() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedUsage"));
    }

    /**
     * Adds a qualified start node after registry conversion.
     */
    public boolean addQualifiedStart(Start value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    public boolean removeQualifiedStart(Start value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    /**
     * Converts the stored qualifiedStart values to Start.
     */
    public Set<Start> getQualifiedStart() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
        return valueConverterRegistry.convertValues(setOfValue, this, Start.class);
    }

    public Set<Resource> getQualifiedStart_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole qualifiedStart set in one call.
     */
    public void setQualifiedStart(Set<Start> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    public boolean clearQualifiedStart() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedStart"));
    }

    /**
     * Takes an Activity, so another commit object can be linked here directly, since this class is
     * itself an Activity.
     */
    public boolean addWasInformedBy(Activity value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    public boolean removeWasInformedBy(Activity value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    /**
     * Values are converted to the Activity interface, not to Commit, so commit-specific accessors
     * need a separate conversion.
     */
    public Set<Activity> getWasInformedBy() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
        return valueConverterRegistry.convertValues(setOfValue, this, Activity.class);
    }

    public Set<Resource> getWasInformedBy_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole wasInformedBy set in one call.
     */
    public void setWasInformedBy(Set<Activity> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    public boolean clearWasInformedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInformedBy"));
    }

    /**
     * Adds an invalidated entity link after registry conversion.
     */
    public boolean addInvalidated(Entity value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    public boolean removeInvalidated(Entity value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    /**
     * Converts the invalidated values to Entity.
     */
    public Set<Entity> getInvalidated() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
        return valueConverterRegistry.convertValues(setOfValue, this, Entity.class);
    }

    public Set<Resource> getInvalidated_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole invalidated set in one call.
     */
    public void setInvalidated(Set<Entity> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    public boolean clearInvalidated() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidated"));
    }

    /**
     * Start times use the same registry path as end times and, like them, have no reference view.
     */
    public boolean addStartedAtTime(OffsetDateTime value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    public boolean removeStartedAtTime(OffsetDateTime value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    /**
     * Converts each stored startedAtTime value to OffsetDateTime.
     */
    public Set<OffsetDateTime> getStartedAtTime() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
        return valueConverterRegistry.convertValues(setOfValue, this, OffsetDateTime.class);
    }

    /**
     * Writes the whole startedAtTime set in one call.
     */
    public void setStartedAtTime(Set<OffsetDateTime> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    public boolean clearStartedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#startedAtTime"));
    }

    /**
     * Adds a generated entity link after registry conversion.
     */
    public boolean addGenerated(Entity value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    public boolean removeGenerated(Entity value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    /**
     * Converts the generated values to Entity.
     */
    public Set<Entity> getGenerated() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
        return valueConverterRegistry.convertValues(setOfValue, this, Entity.class);
    }

    public Set<Resource> getGenerated_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole generated set in one call.
     */
    public void setGenerated(Set<Entity> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    public boolean clearGenerated() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#generated"));
    }

    /**
     * Adds a used entity link after registry conversion.
     */
    public boolean addUsed(Entity value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    public boolean removeUsed(Entity value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    /**
     * Converts the used values to Entity.
     */
    public Set<Entity> getUsed() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
        return valueConverterRegistry.convertValues(setOfValue, this, Entity.class);
    }

    public Set<Resource> getUsed_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole used set in one call.
     */
    public void setUsed(Set<Entity> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    public boolean clearUsed() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#used"));
    }

    /**
     * Adds a qualified communication node after registry conversion.
     */
    public boolean addQualifiedCommunication(Communication value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    public boolean removeQualifiedCommunication(Communication value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    /**
     * Converts the stored qualifiedCommunication values to Communication.
     */
    public Set<Communication> getQualifiedCommunication() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
        return valueConverterRegistry.convertValues(setOfValue, this, Communication.class);
    }

    public Set<Resource> getQualifiedCommunication_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole qualifiedCommunication set in one call.
     */
    public void setQualifiedCommunication(Set<Communication> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    public boolean clearQualifiedCommunication() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedCommunication"));
    }

    /**
     * Adds a wasStartedBy entity link after registry conversion.
     */
    public boolean addWasStartedBy(Entity value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    public boolean removeWasStartedBy(Entity value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    /**
     * Converts the wasStartedBy values to Entity.
     */
    public Set<Entity> getWasStartedBy() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
        return valueConverterRegistry.convertValues(setOfValue, this, Entity.class);
    }

    public Set<Resource> getWasStartedBy_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole wasStartedBy set in one call.
     */
    public void setWasStartedBy(Set<Entity> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    public boolean clearWasStartedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasStartedBy"));
    }

    /**
     * The influenced link accepts the broadest type, any Thing, so any mapped object can be
     * attached here.
     */
    public boolean addInfluenced(Thing value) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    public boolean removeInfluenced(Thing value) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(value, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * Converts the influenced values only to the general Thing type; callers that need a narrower
     * type must convert again.
     */
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(setOfValue, this, Thing.class);
    }

    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> setOfValue = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(setOfValue, this, Resource.class);
    }

    /**
     * Writes the whole influenced set in one setProperties call.
     */
    public void setInfluenced(Set<Thing> values) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(values, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    /**
     * Clears all influenced values and returns the boolean from clearProperty.
     */
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

}
