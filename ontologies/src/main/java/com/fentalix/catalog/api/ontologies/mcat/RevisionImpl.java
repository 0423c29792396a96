/*
 * Gives one RDF subject typed read and write access to its statements in a backing rdf4j Model.
 * Two single-valued catalog properties (additions, deletions) come back as Optional IRIs; the
 * catalog graphRevision links and the PROV-O entity properties come back as sets. Each accessor
 * builds its predicate IRI from a literal string through the inherited valueFactory and hands the
 * work to ThingImpl helpers such as getProperty, getProperties, addProperty, removeProperty,
 * setProperty, setProperties and clearProperty. Java values pass through valueConverterRegistry
 * before every write. Read results are converted back, except in getValue, and this instance is
 * the second argument of every conversion call.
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
 * Declares no fields of its own, so all state is the subject, model, value factory and converter
 * registry that the constructors hand to ThingImpl. The catalog Revision and the PROV-O Entity
 * interfaces are both met on this one subject. Catalog accessors and provenance accessors
 * therefore read and write statements about the same resource.
 */
public class RevisionImpl extends ThingImpl 
    implements MCAT_Thing, Revision, Entity, _Thing, Thing  {
    /**
     * Takes an existing Resource as the subject and passes all four collaborators to ThingImpl
     * unchanged. The accessors below read valueFactory and valueConverterRegistry as inherited
     * fields, so both must be usable before any accessor is called.
     */
    public RevisionImpl(Resource subjectIri, Model backingModel,
            ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry){
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Same as the Resource constructor but takes the subject as a string. Turning that string into
     * the subject resource is left entirely to the ThingImpl constructor.
     */
    public RevisionImpl(String subjectIriStr, Model backingModel,
            ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry){
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    /**
     * Reads the single catalog additions value. getProperty yields an Optional Value, and only a
     * present value goes through convertValue with IRI as the target class. For example, a subject
     * with no additions statement returns Optional.empty and never calls the registry.
     */
    @Override
    public Optional<IRI> getAdditions() throws OrmException {
        // The predicate IRI is rebuilt from its string on every call rather than kept in a field.
        // Each accessor in this class follows that pattern, so each one depends only on the
        // inherited valueFactory.
        Optional<Value> value =
            getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#additions"),
                        new IRI[] { });
        // The ternary guards the registry call so that absence maps straight to Optional.empty.
        // The converted result is cast to IRI before being wrapped, so the caller always receives
        // Optional<IRI>.
        return (value.isPresent()) ?
            Optional.of((IRI)valueConverterRegistry.convertValue(
                    value.get(), this, IRI.class))
           : Optional.empty();
    }

    /**
     * Writes the additions value with setProperty, converting the IRI argument with convertType
     * first. Note the argument order: setProperty takes the converted value first and the
     * predicate second, whereas getProperty takes only the predicate.
     */
    @Override
    public void setAdditions(IRI arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://fentalix.com/ontologies/catalog#additions"),
                        new IRI[] { });
    }

    /**
     * Removes the additions statements through clearProperty and returns its boolean unchanged.
     * Only the predicate is involved and no conversion is made, which is why, unlike the setter
     * and getter, this method declares no OrmException.
     */
    @Override
    public boolean clearAdditions() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#additions"),
                        new IRI[] { });
    }

    /**
     * Links one GraphRevision to this revision. The argument is converted to its RDF value before
     * addProperty sees it, so the stored object is that converted value, not the Java instance.
     * addProperty's boolean is passed back as the result.
     */
    @Override
    public boolean addGraphRevision(GraphRevision arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"),
                        new IRI[] { });
    }

    /**
     * Mirror of addGraphRevision. removeProperty receives the converted value, so a removal only
     * targets a statement whose object equals what convertType produces for the argument.
     */
    @Override
    public boolean removeGraphRevision(GraphRevision arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"),
                        new IRI[] { });
    }

    /**
     * Differs from every other set getter in this class: the objects of graphRevision are filtered
     * before conversion. removeIf works in place on the set returned by getProperties and keeps a
     * value only if getModel().subjects() contains it. Example: links to g1 and g2, where only g1
     * has statements of its own, return just g1 as a GraphRevision.
     */
    @Override
    public Set<GraphRevision> getGraphRevision() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"),
                        new IRI[] { });
        
        // Keep only graph revisions that are described as subjects in the backing model
        value.removeIf(subject -> !getModel().subjects().contains(subject));
        // Conversion runs on the already filtered set, so a linked resource with no description in
        // the model never reaches the GraphRevision conversion.
        return valueConverterRegistry.convertValues(value, this, GraphRevision.class);
    }

    /**
     * Raw counterpart of getGraphRevision with no subject filter. It returns every linked resource
     * converted to Resource. In the g1 and g2 example it returns both, so the two getters can
     * disagree in size.
     */
    @Override
    public Set<Resource> getGraphRevision_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts the whole set with convertTypes and hands the result to setProperties under the
     * graphRevision predicate. Unlike the getter, no check is made that the members are described
     * as subjects in the model.
     */
    @Override
    public void setGraphRevision(Set<GraphRevision> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"),
                        new IRI[] { });
    }

    /**
     * Clears every graphRevision link through clearProperty and returns its boolean. No conversion
     * is involved, so no OrmException is declared.
     */
    @Override
    public boolean clearGraphRevision() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#graphRevision"),
                        new IRI[] { });
    }

    /**
     * Same shape as getAdditions but on the deletions predicate. A present value is converted to
     * IRI and cast, and a missing one returns Optional.empty without calling the registry.
     */
    @Override
    public Optional<IRI> getDeletions() throws OrmException {
        Optional<Value> value =
            getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#deletions"),
                        new IRI[] { });
        return (value.isPresent()) ?
            Optional.of((IRI)valueConverterRegistry.convertValue(
                    value.get(), this, IRI.class))
           : Optional.empty();
    }

    /**
     * Writes the single deletions IRI after convertType. It pairs with setAdditions, and the two
     * use separate predicates, so setting one leaves the other untouched.
     */
    @Override
    public void setDeletions(IRI arg) throws OrmException {
        setProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://fentalix.com/ontologies/catalog#deletions"),
                        new IRI[] { });
    }

    /**
     * Clears the deletions statements through clearProperty and returns its boolean. The additions
     * statements are not involved.
     */
    @Override
    public boolean clearDeletions() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#deletions"),
                        new IRI[] { });
    }

    /**
     * Each PROV-O property from here to the end follows one pattern. add and remove convert one
     * argument and return the helper's boolean, the typed getter converts to the property's range
     * class, the _resource getter converts the same values to Resource, and set converts a whole
     * set. This one links an Activity under wasGeneratedBy.
     */
    public boolean addWasGeneratedBy(Activity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"),
                        new IRI[] { });
    }

    /**
     * Removes one wasGeneratedBy link. The Activity is converted first, so the match is made on
     * its RDF value.
     */
    public boolean removeWasGeneratedBy(Activity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"),
                        new IRI[] { });
    }

    /**
     * Converts each wasGeneratedBy object to Activity. Unlike getGraphRevision, no subject filter
     * is applied, so every linked value is handed to the registry.
     */
    public Set<Activity> getWasGeneratedBy() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Activity.class);
    }

    /**
     * Returns the same wasGeneratedBy objects as Resource values, without going through the
     * Activity conversion.
     */
    public Set<Resource> getWasGeneratedBy_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts the given Activity set with convertTypes and passes it to setProperties under
     * wasGeneratedBy.
     */
    public void setWasGeneratedBy(Set<Activity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"),
                        new IRI[] { });
    }

    public boolean clearWasGeneratedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasGeneratedBy"),
                        new IRI[] { });
    }

    /**
     * generatedAtTime holds OffsetDateTime values. convertType turns the timestamp into its RDF
     * form before addProperty sees it, and addProperty's boolean is the result.
     */
    public boolean addGeneratedAtTime(OffsetDateTime arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"),
                        new IRI[] { });
    }

    /**
     * Removal only matches when the OffsetDateTime converts to the same RDF value that is stored.
     */
    public boolean removeGeneratedAtTime(OffsetDateTime arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"),
                        new IRI[] { });
    }

    /**
     * Converts the stored generatedAtTime values to OffsetDateTime. Unlike the entity-valued
     * properties, there is no _resource variant for this timestamp property.
     */
    public Set<OffsetDateTime> getGeneratedAtTime() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, OffsetDateTime.class);
    }

    /**
     * Converts each OffsetDateTime with convertTypes before setProperties writes them under
     * generatedAtTime.
     */
    public void setGeneratedAtTime(Set<OffsetDateTime> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"),
                        new IRI[] { });
    }

    public boolean clearGeneratedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#generatedAtTime"),
                        new IRI[] { });
    }

    /**
     * Uses the fully qualified PROV-O Revision type because the simple name Revision in this
     * package is the catalog interface this class implements. Links one qualified revision under
     * qualifiedRevision.
     */
    public boolean addQualifiedRevision(com.fentalix.ontologies.provo.Revision arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"),
                        new IRI[] { });
    }

    public boolean removeQualifiedRevision(com.fentalix.ontologies.provo.Revision arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"),
                        new IRI[] { });
    }

    /**
     * Converts each qualifiedRevision object to the PROV-O Revision type, not to the catalog
     * Revision.
     */
    public Set<com.fentalix.ontologies.provo.Revision> getQualifiedRevision() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, com.fentalix.ontologies.provo.Revision.class);
    }

    /**
     * Returns the qualifiedRevision objects as plain Resource values, with no PROV-O Revision
     * conversion.
     */
    public Set<Resource> getQualifiedRevision_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Takes a set of PROV-O Revision objects and writes the converted set under qualifiedRevision
     * through setProperties.
     */
    public void setQualifiedRevision(Set<com.fentalix.ontologies.provo.Revision> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"),
                        new IRI[] { });
    }

    public boolean clearQualifiedRevision() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedRevision"),
                        new IRI[] { });
    }

    /**
     * Links one Invalidation under qualifiedInvalidation after convertType. This qualified link is
     * separate from wasInvalidatedBy and invalidatedAtTime, which use other predicates below.
     */
    public boolean addQualifiedInvalidation(Invalidation arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"),
                        new IRI[] { });
    }

    public boolean removeQualifiedInvalidation(Invalidation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"),
                        new IRI[] { });
    }

    /**
     * Converts the qualifiedInvalidation objects to Invalidation through convertValues.
     */
    public Set<Invalidation> getQualifiedInvalidation() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Invalidation.class);
    }

    /**
     * Returns the same qualifiedInvalidation objects converted to Resource instead of
     * Invalidation.
     */
    public Set<Resource> getQualifiedInvalidation_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedInvalidation(Set<Invalidation> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"),
                        new IRI[] { });
    }

    public boolean clearQualifiedInvalidation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedInvalidation"),
                        new IRI[] { });
    }

    /**
     * Links any Entity under wasDerivedFrom. The parameter type is the broad Entity interface, so
     * another RevisionImpl can also be passed.
     */
    public boolean addWasDerivedFrom(Entity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"),
                        new IRI[] { });
    }

    public boolean removeWasDerivedFrom(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"),
                        new IRI[] { });
    }

    /**
     * Converts every wasDerivedFrom object to Entity. The target class is the broad interface, and
     * no subclass is chosen here.
     */
    public Set<Entity> getWasDerivedFrom() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getWasDerivedFrom_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasDerivedFrom(Set<Entity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"),
                        new IRI[] { });
    }

    /**
     * Clears the wasDerivedFrom statements and returns clearProperty's boolean. The
     * qualifiedDerivation statements use a separate predicate and are not touched.
     */
    @Override
    public boolean clearWasDerivedFrom() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasDerivedFrom"),
                        new IRI[] { });
    }

    /**
     * Links one Attribution under qualifiedAttribution, converted with convertType first. The
     * plain wasAttributedTo link further down uses its own predicate.
     */
    public boolean addQualifiedAttribution(Attribution arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"),
                        new IRI[] { });
    }

    public boolean removeQualifiedAttribution(Attribution arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"),
                        new IRI[] { });
    }

    /**
     * Converts the qualifiedAttribution objects to Attribution through the registry.
     */
    public Set<Attribution> getQualifiedAttribution() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Attribution.class);
    }

    public Set<Resource> getQualifiedAttribution_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedAttribution(Set<Attribution> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"),
                        new IRI[] { });
    }

    public boolean clearQualifiedAttribution() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedAttribution"),
                        new IRI[] { });
    }

    /**
     * The argument is already an rdf4j Value, yet it still passes through convertType before
     * addProperty, like every other write in this class.
     */
    public boolean addValue(Value arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#value"),
                        new IRI[] { });
    }

    /**
     * Removes one prov:value statement whose object equals what convertType produces for the given
     * Value.
     */
    public boolean removeValue(Value arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#value"),
                        new IRI[] { });
    }

    /**
     * The only getter that skips the registry. It returns the set from getProperties as it is, and
     * there is no _resource variant. If the caller changes the set, that affects whatever
     * getProperties handed back.
     */
    public Set<Value> getValue() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#value"),
                        new IRI[] { });
        return value;
    }

    /**
     * Unlike getValue, the write path converts the incoming set with convertTypes before
     * setProperties.
     */
    public void setValue(Set<Value> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#value"),
                        new IRI[] { });
    }

    public boolean clearValue() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#value"),
                        new IRI[] { });
    }

    /**
     * invalidatedAtTime works like generatedAtTime: the OffsetDateTime is converted before
     * addProperty, and addProperty's boolean is returned.
     */
    public boolean addInvalidatedAtTime(OffsetDateTime arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"),
                        new IRI[] { });
    }

    public boolean removeInvalidatedAtTime(OffsetDateTime arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"),
                        new IRI[] { });
    }

    /**
     * Converts the stored invalidatedAtTime values to OffsetDateTime. Like generatedAtTime, this
     * property has no _resource getter.
     */
    public Set<OffsetDateTime> getInvalidatedAtTime() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, OffsetDateTime.class);
    }

    public void setInvalidatedAtTime(Set<OffsetDateTime> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"),
                        new IRI[] { });
    }

    public boolean clearInvalidatedAtTime() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#invalidatedAtTime"),
                        new IRI[] { });
    }

    /**
     * Links an Entity under wasRevisionOf. This is the PROV-O predicate; it is unrelated to the
     * catalog graphRevision links above.
     */
    public boolean addWasRevisionOf(Entity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"),
                        new IRI[] { });
    }

    public boolean removeWasRevisionOf(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"),
                        new IRI[] { });
    }

    /**
     * Converts each wasRevisionOf object to Entity through convertValues.
     */
    public Set<Entity> getWasRevisionOf() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getWasRevisionOf_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasRevisionOf(Set<Entity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"),
                        new IRI[] { });
    }

    public boolean clearWasRevisionOf() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasRevisionOf"),
                        new IRI[] { });
    }

    /**
     * Links one Generation under qualifiedGeneration, separate from the unqualified wasGeneratedBy
     * and generatedAtTime properties.
     */
    public boolean addQualifiedGeneration(Generation arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"),
                        new IRI[] { });
    }

    public boolean removeQualifiedGeneration(Generation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"),
                        new IRI[] { });
    }

    /**
     * Converts the qualifiedGeneration objects to Generation.
     */
    public Set<Generation> getQualifiedGeneration() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Generation.class);
    }

    public Set<Resource> getQualifiedGeneration_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedGeneration(Set<Generation> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"),
                        new IRI[] { });
    }

    public boolean clearQualifiedGeneration() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedGeneration"),
                        new IRI[] { });
    }

    /**
     * hadPrimarySource takes an Entity, whereas qualifiedPrimarySource below takes a
     * PrimarySource. The two use different predicates and never share statements.
     */
    public boolean addHadPrimarySource(Entity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"),
                        new IRI[] { });
    }

    public boolean removeHadPrimarySource(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"),
                        new IRI[] { });
    }

    /**
     * Converts each hadPrimarySource object to Entity.
     */
    public Set<Entity> getHadPrimarySource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getHadPrimarySource_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setHadPrimarySource(Set<Entity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"),
                        new IRI[] { });
    }

    /**
     * Clears only the hadPrimarySource statements and returns clearProperty's boolean. The
     * qualifiedPrimarySource links are left in place.
     */
    @Override
    public boolean clearHadPrimarySource() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#hadPrimarySource"),
                        new IRI[] { });
    }

    /**
     * Links an Entity under wasQuotedFrom. The qualified form, qualifiedQuotation, takes a
     * Quotation and uses its own predicate.
     */
    public boolean addWasQuotedFrom(Entity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"),
                        new IRI[] { });
    }

    public boolean removeWasQuotedFrom(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"),
                        new IRI[] { });
    }

    /**
     * Converts the wasQuotedFrom objects to Entity.
     */
    public Set<Entity> getWasQuotedFrom() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getWasQuotedFrom_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasQuotedFrom(Set<Entity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"),
                        new IRI[] { });
    }

    public boolean clearWasQuotedFrom() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasQuotedFrom"),
                        new IRI[] { });
    }

    /**
     * Links an Entity under alternateOf. Only this subject's outgoing statement is written;
     * nothing is added on the argument's side.
     */
    public boolean addAlternateOf(Entity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"),
                        new IRI[] { });
    }

    public boolean removeAlternateOf(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"),
                        new IRI[] { });
    }

    /**
     * Converts the alternateOf objects to Entity through the registry.
     */
    public Set<Entity> getAlternateOf() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getAlternateOf_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setAlternateOf(Set<Entity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"),
                        new IRI[] { });
    }

    public boolean clearAlternateOf() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#alternateOf"),
                        new IRI[] { });
    }

    /**
     * Links one Derivation under qualifiedDerivation after convertType. wasDerivedFrom keeps its
     * own separate statements.
     */
    public boolean addQualifiedDerivation(Derivation arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"),
                        new IRI[] { });
    }

    public boolean removeQualifiedDerivation(Derivation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"),
                        new IRI[] { });
    }

    /**
     * Converts the qualifiedDerivation objects to Derivation.
     */
    public Set<Derivation> getQualifiedDerivation() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Derivation.class);
    }

    public Set<Resource> getQualifiedDerivation_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedDerivation(Set<Derivation> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"),
                        new IRI[] { });
    }

    public boolean clearQualifiedDerivation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedDerivation"),
                        new IRI[] { });
    }

    /**
     * Links an Agent under wasAttributedTo. This is the only property here whose range class is
     * Agent.
     */
    public boolean addWasAttributedTo(Agent arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"),
                        new IRI[] { });
    }

    public boolean removeWasAttributedTo(Agent arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"),
                        new IRI[] { });
    }

    /**
     * Converts each wasAttributedTo object to Agent.
     */
    public Set<Agent> getWasAttributedTo() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Agent.class);
    }

    public Set<Resource> getWasAttributedTo_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasAttributedTo(Set<Agent> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"),
                        new IRI[] { });
    }

    public boolean clearWasAttributedTo() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasAttributedTo"),
                        new IRI[] { });
    }

    /**
     * Links one Quotation under qualifiedQuotation after conversion, separate from wasQuotedFrom.
     */
    public boolean addQualifiedQuotation(Quotation arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"),
                        new IRI[] { });
    }

    public boolean removeQualifiedQuotation(Quotation arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"),
                        new IRI[] { });
    }

    /**
     * Converts the qualifiedQuotation objects to Quotation.
     */
    public Set<Quotation> getQualifiedQuotation() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Quotation.class);
    }

    public Set<Resource> getQualifiedQuotation_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedQuotation(Set<Quotation> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"),
                        new IRI[] { });
    }

    public boolean clearQualifiedQuotation() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedQuotation"),
                        new IRI[] { });
    }

    /**
     * Links an Entity under specializationOf. As with alternateOf, only this subject's outgoing
     * statement is written.
     */
    public boolean addSpecializationOf(Entity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"),
                        new IRI[] { });
    }

    public boolean removeSpecializationOf(Entity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"),
                        new IRI[] { });
    }

    /**
     * Converts the specializationOf objects to Entity.
     */
    public Set<Entity> getSpecializationOf() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Entity.class);
    }

    public Set<Resource> getSpecializationOf_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setSpecializationOf(Set<Entity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"),
                        new IRI[] { });
    }

    public boolean clearSpecializationOf() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#specializationOf"),
                        new IRI[] { });
    }

    /**
     * Links one PrimarySource under qualifiedPrimarySource; the Entity-valued hadPrimarySource
     * above is a different predicate.
     */
    public boolean addQualifiedPrimarySource(PrimarySource arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"),
                        new IRI[] { });
    }

    public boolean removeQualifiedPrimarySource(PrimarySource arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"),
                        new IRI[] { });
    }

    /**
     * Converts the qualifiedPrimarySource objects to PrimarySource.
     */
    public Set<PrimarySource> getQualifiedPrimarySource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, PrimarySource.class);
    }

    public Set<Resource> getQualifiedPrimarySource_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setQualifiedPrimarySource(Set<PrimarySource> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"),
                        new IRI[] { });
    }

    public boolean clearQualifiedPrimarySource() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#qualifiedPrimarySource"),
                        new IRI[] { });
    }

    /**
     * Links an Activity under wasInvalidatedBy. It takes the same parameter type as wasGeneratedBy
     * but writes a different predicate.
     */
    public boolean addWasInvalidatedBy(Activity arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"),
                        new IRI[] { });
    }

    public boolean removeWasInvalidatedBy(Activity arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"),
                        new IRI[] { });
    }

    /**
     * Converts the wasInvalidatedBy objects to Activity.
     */
    public Set<Activity> getWasInvalidatedBy() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Activity.class);
    }

    public Set<Resource> getWasInvalidatedBy_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    public void setWasInvalidatedBy(Set<Activity> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"),
                        new IRI[] { });
    }

    public boolean clearWasInvalidatedBy() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#wasInvalidatedBy"),
                        new IRI[] { });
    }

    /**
     * influenced has the broadest range in this class. The parameter is the ORM Thing, so any
     * mapped object can be linked after convertType.
     */
    public boolean addInfluenced(Thing arg) throws OrmException{
        return addProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"),
                        new IRI[] { });
    }

    public boolean removeInfluenced(Thing arg) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"),
                        new IRI[] { });
    }

    /**
     * Converts the influenced objects to the generic Thing type rather than to a PROV-O interface,
     * so callers get the least specific view.
     */
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    /**
     * Returns the influenced objects as Resource values, without the Thing conversion.
     */
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> value =
            getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"),
                        new IRI[] { });
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    /**
     * Converts a set of Thing objects with convertTypes and writes them under influenced through
     * setProperties.
     */
    public void setInfluenced(Set<Thing> arg) throws OrmException{
        setProperties(valueConverterRegistry.convertTypes(arg, this),
                        valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"),
                        new IRI[] { });
    }

    /**
     * Clears every influenced statement and returns clearProperty's boolean. Like every clear
     * method here it does no conversion and declares no OrmException.
     */
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"),
                        new IRI[] { });
    }

}
