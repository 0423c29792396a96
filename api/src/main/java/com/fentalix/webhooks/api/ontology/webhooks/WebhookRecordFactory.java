/*
 * Builds WebhookRecordImpl views over an RDF model for subjects typed WebhookRecord. It supplies
 * the type IRI plus the catalog and owl parent types to the AbstractOrmFactory base.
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
 * Published as OrmFactory, ValueConverter and its own class, and activated immediately.
 */
@Component(
    immediate = true,
    service = { OrmFactory.class,ValueConverter.class,WebhookRecordFactory.class }
)
public class WebhookRecordFactory extends AbstractOrmFactory<WebhookRecord> {
    public WebhookRecordFactory() {
        super(WebhookRecord.class, WebhookRecordImpl.class);
    }

    // Returns a view only when the model already holds subject rdf:type WebhookRecord; a subject
    // typed only as a catalog record yields empty, and nothing is written to the model.
    public Optional<WebhookRecord> getExisting(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        return backingModel.filter(subjectIri, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional
                .of(new WebhookRecordImpl(subjectIri, backingModel, valueFactory, valueConverterRegistry));
    }

    // Must match WebhookRecord.TYPE, since getExisting uses it to recognise records.
    public IRI getTypeIRI() {
        return valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#WebhookRecord");
    }

    // There are five adds, three of them owl:Thing; the HashSet collapses the duplicates, leaving
    // three IRIs: UnversionedRecord, Record and Thing.
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> iris = new HashSet<>();
        iris.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#UnversionedRecord"));
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        iris.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Record"));
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return iris;
    }
}
