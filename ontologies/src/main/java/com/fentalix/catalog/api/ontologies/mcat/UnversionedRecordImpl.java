/*
 * Maps an unversioned record onto one subject node of an RDF4J Model. It implements the
 * unversionedDistribution links as well as the catalog and keyword links that Record defines. Each
 * accessor reads or writes statements under a fixed catalog predicate and converts values through
 * the valueConverterRegistry. Typed getters for node links keep only targets that also appear as
 * subjects in the model. The _resource getters and the keyword getter return every stored value.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * The catalog and keyword accessors are written out again here rather than taken from RecordImpl,
 * because this class extends ThingImpl directly.
 */
public class UnversionedRecordImpl extends ThingImpl implements MCAT_Thing,Record,UnversionedRecord,Thing {
 
	public UnversionedRecordImpl (Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry){
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}
	
	public UnversionedRecordImpl (String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry){
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}
	
	/**
	 * Converts the Distribution to an RDF value and adds it under catalog#unversionedDistribution.
	 * The method returns whatever addProperty reports.
	 */
	@Override
	public boolean addUnversionedDistribution(Distribution unversionedDistribution) throws OrmException {
			return this.addProperty(valueConverterRegistry.convertType(unversionedDistribution, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#unversionedDistribution"));

	}
	@Override
	public boolean removeUnversionedDistribution(Distribution unversionedDistribution) throws OrmException {
			return this.removeProperty(valueConverterRegistry.convertType(unversionedDistribution, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#unversionedDistribution"));

	}
	/**
	 * Removes values that are not subjects in the model before conversion. With links to D1 and
	 * D2, where only D1 has statements of its own, the result holds only D1.
	 */
	@Override
	public Set<Distribution> getUnversionedDistribution() throws OrmException {
		Set<Value> value = this.getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#unversionedDistribution"));
		value.removeIf((val) -> !getModel().subjects().contains(val));
		return valueConverterRegistry.convertValues(value, this, Distribution.class);
	}
	/**
	 * Returns every linked value as a Resource, including targets that getUnversionedDistribution
	 * filters out.
	 */
	@Override
	public Set<Resource> getUnversionedDistribution_resource() throws OrmException {
		Set<Value> value = this.getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#unversionedDistribution"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}
	/**
	 * Converts the whole set through convertTypes and stores it under the same predicate that the
	 * getters read.
	 */
	@Override
	public void setUnversionedDistribution(Set<Distribution> unversionedDistributions) throws OrmException {
			this.setProperties(valueConverterRegistry.convertTypes(unversionedDistributions, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#unversionedDistribution"));

	}
	@Override
	public boolean clearUnversionedDistribution() {
		return this.clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#unversionedDistribution"));
	}
	/**
	 * Gives a Catalog only when the linked value is also a subject in the model. Otherwise it
	 * returns empty, even if a catalog link is stored.
	 */
	@Override
	public Optional<Catalog> getCatalog() throws OrmException {
			Optional<Value> value = this.getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
			if (value.isPresent() && getModel().subjects().contains(value.get())) {
				return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Catalog.class));
			} else {
				return Optional.empty();
			}
	}
	/**
	 * Has no subject check, so it still returns a stored catalog link that getCatalog reports as
	 * empty.
	 */
	@Override
	public Optional<Resource> getCatalog_resource() throws OrmException {
			Optional<Value> value = this.getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
			if (value.isPresent()) {
				return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
			} else {
				return Optional.empty();
			}
	}
	@Override
	public void setCatalog(Catalog catalog) throws OrmException {
			this.setProperty(valueConverterRegistry.convertType(catalog, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));

	}
	@Override
	public boolean clearCatalog() {
		return this.clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
	}
	@Override
	public boolean addKeyword(Literal keyword) throws OrmException {
			return this.addProperty(valueConverterRegistry.convertType(keyword, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));

	}
	@Override
	public boolean removeKeyword(Literal keyword) throws OrmException {
			return this.removeProperty(valueConverterRegistry.convertType(keyword, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));

	}
	/**
	 * Returns all stored keywords without a subject check. Literals are never subjects, so that
	 * check would remove every one.
	 */
	@Override
	public Set<Literal> getKeyword() throws OrmException {
		Set<Value> value = this.getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
		return valueConverterRegistry.convertValues(value, this, Literal.class);
	}
	/**
	 * Converts the literals through convertTypes and stores them under catalog#keyword, the same
	 * predicate used by add, remove and clear.
	 */
	@Override
	public void setKeyword(Set<Literal> keywords) throws OrmException {
			this.setProperties(valueConverterRegistry.convertTypes(keywords, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));

	}
	@Override
	public boolean clearKeyword() {
		return this.clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}
}
