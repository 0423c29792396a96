/*
 * Presents one subject in a backing RDF model as a request header, reading and writing its
 * statements through ThingImpl's property helpers. Each accessor builds its predicate IRI from a
 * literal in the webhooks namespace. On reads, the value converter registry turns RDF values into
 * Java types, and on writes it turns Java values into RDF values. Header name and header value are
 * single values returned as Optional, while hasHeader is a set of linked Header nodes.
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
 * RequestHeaderImpl class.
 *
 */
public class RequestHeaderImpl extends ThingImpl implements Thing, Header, RequestHeader, Webhooks_Thing {
  public RequestHeaderImpl(Resource subjectIri, Model backingModel,
      ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
    super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
  }

  public RequestHeaderImpl(String subjectIriStr, Model backingModel,
      ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
    super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
  }

  @Override
  public Optional<String> getHasHeaderValue() throws OrmException {
    // Returns an empty Optional when no hasHeaderValue statement is found; otherwise the registry
    // converts the RDF value to a String, with this object passed as context.
    Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderValue"));
    if (value.isPresent()) {
      return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
    } else {
      return Optional.empty();
    }
  }

  @Override
  public void setHasHeaderValue(String hasHeaderValue) throws OrmException {
    // setProperty takes the converted value first and the predicate second, the reverse of the
    // argument order of getProperty.
    setProperty(valueConverterRegistry.convertType(hasHeaderValue, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderValue"));
  }

  @Override
  public boolean clearHasHeaderValue() {
    return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderValue"));
  }

  @Override
  public Optional<String> getHasHeaderName() throws OrmException {
    Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderName"));
    if (value.isPresent()) {
      return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
    } else {
      return Optional.empty();
    }
  }

  @Override
  public void setHasHeaderName(String hasHeaderName) throws OrmException {
    setProperty(valueConverterRegistry.convertType(hasHeaderName, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderName"));
  }

  @Override
  public boolean clearHasHeaderName() {
    return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeaderName"));
  }

  @Override
  public boolean addHasHeader(Header header) throws OrmException {
    return addProperty(valueConverterRegistry.convertType(header, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }

  @Override
  public boolean removeHasHeader(Header header) throws OrmException {
    return removeProperty(valueConverterRegistry.convertType(header, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }

  @Override
  public Set<Header> getHasHeader() throws OrmException {
    Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    // Drops any linked node that is not the subject of some statement in the backing model, so a
    // hasHeader link to a node with no data of its own is left out here but still appears in
    // getHasHeader_resource.
    value.removeIf((value1) -> !getModel().subjects().contains(value1));
    return valueConverterRegistry.convertValues(value, this, Header.class);
  }

  @Override
  public Set<Resource> getHasHeader_resource() throws OrmException {
    Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    // This set is not filtered by subject, so it can be larger than getHasHeader's: two links, one
    // of whose targets has no statements, give two resources here but one Header there.
    return valueConverterRegistry.convertValues(value, this, Resource.class);
  }

  @Override
  public void setHasHeader(Set<Header> headers) throws OrmException {
    setProperties(valueConverterRegistry.convertTypes(headers, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }

  @Override
  public boolean clearHasHeader() {
    return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }
}
