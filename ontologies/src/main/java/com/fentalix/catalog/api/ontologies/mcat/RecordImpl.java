/*
 * Maps a catalog record onto one subject node of an RDF4J Model. Each accessor reads or writes
 * triples whose subject is this node under a fixed predicate: catalog#catalog for the single
 * catalog link and catalog#keyword for the keyword literals. Values pass through the
 * valueConverterRegistry both ways. On write, a Catalog or Literal becomes an RDF value. On read,
 * a stored value becomes a Catalog, Resource or Literal.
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

public class RecordImpl extends ThingImpl implements MCAT_Thing,Record,Thing {
 
	public RecordImpl (Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry){
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}
	
	public RecordImpl (String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry){
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}
	
	/**
	 * Returns a Catalog only when the linked value also appears as a subject in the model. For
	 * example, if the record points to IRI C but no statement has C as its subject, the result is
	 * empty, while getCatalog_resource still returns C.
	 */
	@Override
	public Optional<Catalog> getCatalog() throws OrmException {
			Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
			if (value.isPresent() && getModel().subjects().contains(value.get())) {
				return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Catalog.class));
			} else {
				return Optional.empty();
			}
	}
	/**
	 * Skips the subject check that getCatalog makes. Any stored value is converted to a Resource,
	 * so a link whose target has no triples of its own is still reported.
	 */
	@Override
	public Optional<Resource> getCatalog_resource() throws OrmException {
			Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
			if (value.isPresent()) {
				return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
			} else {
				return Optional.empty();
			}
	}
	/**
	 * Converts the Catalog through the registry and stores it under the same catalog#catalog
	 * predicate that both getters read.
	 */
	@Override
	public void setCatalog(Catalog catalog) throws OrmException {
		setProperty(valueConverterRegistry.convertType(catalog, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
	}
	@Override
	public boolean clearCatalog() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
	}
	/**
	 * The keyword literal still passes through the registry before it is added. The method returns
	 * whatever addProperty reports.
	 */
	@Override
	public boolean addKeyword(Literal keyword) throws OrmException {
		return addProperty(valueConverterRegistry.convertType(keyword, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}
	@Override
	public boolean removeKeyword(Literal keyword) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(keyword, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}
	/**
	 * Keywords are not checked against the model's subjects. A literal can never be a subject, so
	 * that check would drop every keyword.
	 */
	@Override
	public Set<Literal> getKeyword() throws OrmException {
			Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
			return valueConverterRegistry.convertValues(value, this, Literal.class);
	}
	@Override
	public void setKeyword(Set<Literal> keywords) throws OrmException {
		setProperties(valueConverterRegistry.convertTypes(keywords, this), valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}
	@Override
	public boolean clearKeyword() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
	}
}
