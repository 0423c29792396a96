/*
 * Supplies WebhookConfiguration objects over an RDF model, creating a WebhookConfigurationImpl for
 * a subject only when the model holds the matching rdf:type triple. It reports owl:Thing as the
 * only parent type. The component annotation activates it at once and publishes it under
 * OrmFactory, ValueConverter and its own class.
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
 * OrmFactory for WebhookConfiguration.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, WebhookConfigurationFactory.class } )
public class WebhookConfigurationFactory extends AbstractOrmFactory<WebhookConfiguration> {
  public WebhookConfigurationFactory() {
    super(WebhookConfiguration.class, WebhookConfigurationImpl.class);
  }

  @Override
  public Optional<WebhookConfiguration> getExisting(Resource resource, Model model,
      ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
    // A subject without this exact type triple gives Optional.empty(), even if it has url or other
    // configuration properties.
    return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new WebhookConfigurationImpl(resource, model, valueFactory, valueConverterRegistry));
  }

  @Override
  public IRI getTypeIRI() {
    return valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#WebhookConfiguration");
  }

  // Builds a new set on each call, so changes a caller makes to the result do not reach later
  // calls.
  public Set<IRI> getParentTypeIRIs() {
    Set<IRI> set = new HashSet<>();
    set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
    return set;
  }
}
