/*
 * Supplies RequestHeader objects over an RDF model: getExisting wraps a subject in a
 * RequestHeaderImpl only when the model types it as a RequestHeader, and getParentTypeIRIs reports
 * Header and owl:Thing above it. The OSGi component annotation activates the factory at once and
 * publishes it under OrmFactory, ValueConverter and its own class.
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
 * OrmFactory for RequestHeader.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, RequestHeaderFactory.class } )
public class RequestHeaderFactory extends AbstractOrmFactory<RequestHeader> {
  public RequestHeaderFactory() {
    super(RequestHeader.class, RequestHeaderImpl.class);
  }

  @Override
  public Optional<RequestHeader> getExisting(Resource resource, Model model,
      ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
    // Only an rdf:type triple with this exact type IRI counts, so a subject typed only as Header
    // gives Optional.empty().
    return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new RequestHeaderImpl(resource, model, valueFactory, valueConverterRegistry));
  }

  @Override
  public IRI getTypeIRI() {
    return valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#RequestHeader");
  }

  // Builds a new set on each call, so a caller can change the result without affecting later
  // calls.
  public Set<IRI> getParentTypeIRIs() {
    Set<IRI> set = new HashSet<>();
    set.add(valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#Header"));
    set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
    return set;
  }
}
