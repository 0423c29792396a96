/*
 * Presents one subject in a backing RDF model as a webhook callback, with issuer, fire time and
 * body stored as single properties and hasHeader as a set of linked nodes. Each accessor first
 * creates its predicate IRI from a literal string. Reads go through getProperty or getProperties
 * and are then converted by the value converter registry. Writes convert first and then go through
 * setProperty, setProperties, addProperty or removeProperty. The clear methods pass on
 * clearProperty's boolean.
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

/**
 * WebhookCallbackImpl class.
 *
 */
public class WebhookCallbackImpl extends ThingImpl implements Thing, WebhookCallback, Webhooks_Thing {
  /**
   * Takes the subject as a Resource, which is the form WebhookCallbackFactory.getExisting passes;
   * the other constructor takes the subject as a string.
   */
  public WebhookCallbackImpl(Resource subjectIri, Model backingModel,
      ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
    super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
  }

  public WebhookCallbackImpl(String subjectIriStr, Model backingModel,
      ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
    super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
  }

  @Override
  public Optional<String> getCallbackIssuer() throws OrmException {
    // Returns empty when no callbackIssuer value is found; otherwise returns the value converted
    // to a String.
    Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackIssuer"));
    if (value.isPresent()) {
      return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
    } else {
      return Optional.empty();
    }
  }

  @Override
  public void setCallbackIssuer(String callbackIssuer) throws OrmException {
    setProperty(valueConverterRegistry.convertType(callbackIssuer, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackIssuer"));
  }

  @Override
  public boolean clearCallbackIssuer() {
    return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackIssuer"));
  }

  @Override
  public Optional<OffsetDateTime> getCallbackFireTime() throws OrmException {
    Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackFireTime"));
    if (value.isPresent()) {
      // Follows the same pattern as the String getters, but asks the registry for an
      // OffsetDateTime instead.
      return Optional.of(valueConverterRegistry.convertValue(value.get(), this, OffsetDateTime.class));
    } else {
      return Optional.empty();
    }
  }

  @Override
  public void setCallbackFireTime(OffsetDateTime callbackFireTime) throws OrmException {
    // The OffsetDateTime is converted to an RDF value before it is stored, and setProperty takes
    // that value first and the predicate second.
    setProperty(valueConverterRegistry.convertType(callbackFireTime, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackFireTime"));
  }

  @Override
  public boolean clearCallbackFireTime() {
    return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackFireTime"));
  }

  @Override
  public Optional<String> getCallbackBody() throws OrmException {
    Optional<Value> value = getProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackBody"));
    if (value.isPresent()) {
      return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
    } else {
      return Optional.empty();
    }
  }

  @Override
  public void setCallbackBody(String callbackBody) throws OrmException {
    setProperty(valueConverterRegistry.convertType(callbackBody, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackBody"));
  }

  @Override
  public boolean clearCallbackBody() {
    return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#callbackBody"));
  }

  @Override
  public boolean addHasHeader(Header header) throws OrmException {
    // hasHeader holds many values, so each header is added as one more link, and the result is
    // whatever addProperty reports.
    return addProperty(valueConverterRegistry.convertType(header, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }

  @Override
  public boolean removeHasHeader(Header header) throws OrmException {
    return removeProperty(valueConverterRegistry.convertType(header, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }

  @Override
  public Set<Header> getHasHeader() throws OrmException {
    Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    // Keeps only linked nodes that appear as a subject in the backing model, so a link to a node
    // with no statements of its own is dropped here but remains in getHasHeader_resource.
    value.removeIf((value1) -> !getModel().subjects().contains(value1));
    return valueConverterRegistry.convertValues(value, this, Header.class);
  }

  @Override
  public Set<Resource> getHasHeader_resource() throws OrmException {
    Set<Value> value = getProperties(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
    // Returns the same links unfiltered: with three hasHeader values, one of whose targets has no
    // statements, this returns three resources while getHasHeader returns two Headers.
    return valueConverterRegistry.convertValues(value, this, Resource.class);
  }

  @Override
  public void setHasHeader(Set<Header> headers) throws OrmException {
    // The whole set is converted and handed to setProperties in one call, rather than added one
    // header at a time as addHasHeader does.
    setProperties(valueConverterRegistry.convertTypes(headers, this), valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }

  @Override
  public boolean clearHasHeader() {
    return clearProperty(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#hasHeader"));
  }
}
