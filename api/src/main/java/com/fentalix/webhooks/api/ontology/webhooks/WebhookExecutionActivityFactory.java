/*
 * Builds WebhookExecutionActivityImpl views over an RDF model, recognising existing ones by their
 * rdf:type. It supplies the type IRI and the parent-type IRIs to the AbstractOrmFactory base.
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
 * immediate = true activates the component as soon as it resolves. It is published under three
 * service interfaces, including ValueConverter, so the same instance can be used for conversions.
 */
@Component(
    immediate = true,
    service = { OrmFactory.class,ValueConverter.class,WebhookExecutionActivityFactory.class }
)
public class WebhookExecutionActivityFactory extends AbstractOrmFactory<WebhookExecutionActivity> {
    public WebhookExecutionActivityFactory() {
        super(WebhookExecutionActivity.class, WebhookExecutionActivityImpl.class);
    }

    // Only checks for a subject rdf:type WebhookExecutionActivity statement: when none exists it
    // returns empty, and it never adds the type triple itself.
    public Optional<WebhookExecutionActivity> getExisting(Resource subjectIri, Model backingModel,
            ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        return backingModel.filter(subjectIri, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional
                .of(new WebhookExecutionActivityImpl(subjectIri, backingModel, valueFactory, valueConverterRegistry));
    }

    public IRI getTypeIRI() {
        return valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#WebhookExecutionActivity");
    }

    // owl:Thing is added three times, but the HashSet keeps one copy, so the result has two
    // entries: prov Activity and owl Thing.
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> iris = new HashSet<>();
        iris.add(valueFactory.createIRI("http://www.w3.org/ns/prov#Activity"));
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return iris;
    }
}
