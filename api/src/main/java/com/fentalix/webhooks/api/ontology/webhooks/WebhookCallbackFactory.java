/*
 * Supplies WebhookCallback objects over an RDF model, wrapping a subject in WebhookCallbackImpl
 * only when the subject carries the WebhookCallback rdf:type. Unlike the RequestHeader factory, it
 * reports owl:Thing as the only parent type. The component annotation activates it at once and
 * registers it under OrmFactory, ValueConverter and its own class.
 */
package com.fentalix.webhooks.api.ontology.webhooks;

import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.osgi.service.component.annotations.Component;

/**
 * OrmFactory for WebhookCallback.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, WebhookCallbackFactory.class } )
public class WebhookCallbackFactory extends AbstractOrmFactory<WebhookCallback> {
  public WebhookCallbackFactory() {
    super(WebhookCallback.class, WebhookCallbackImpl.class);
  }

  @Override
  public Optional<WebhookCallback> getExisting(Resource resource, Model model,
      ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
    // Only the exact type IRI is checked, and that IRI is built with the factory's own value
    // factory, while the new object receives the value factory passed in.
    return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new WebhookCallbackImpl(resource, model, valueFactory, valueConverterRegistry));
  }

  @Override
  public IRI getTypeIRI() {
    return valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#WebhookCallback");
  }

  public Set<IRI> getParentTypeIRIs() {
    Set<IRI> set = new HashSet<>();
    set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
    return set;
  }
}
