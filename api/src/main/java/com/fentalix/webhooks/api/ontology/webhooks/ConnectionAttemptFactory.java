/*
 * OSGi component that builds ConnectionAttempt objects over an RDF model. It is registered as an
 * OrmFactory, as a ValueConverter and under its own class, and immediate activation starts it
 * without waiting for a consumer.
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

@Component(
        service = { OrmFactory.class, ValueConverter.class, ConnectionAttemptFactory.class },
        immediate = true
)
public class ConnectionAttemptFactory extends AbstractOrmFactory<ConnectionAttempt> {

    public ConnectionAttemptFactory() {
        super(ConnectionAttempt.class, ConnectionAttemptImpl.class);
    }

    @Override
    public Optional<ConnectionAttempt> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                ValueConverterRegistry valueConverterRegistry) {
        // A subject counts as existing only if the model holds an rdf:type triple naming exactly
        // the ConnectionAttempt type; other triples about the subject are not enough. The wrapper
        // is built over the same model object that was passed in.
        return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() :
                Optional.of(new ConnectionAttemptImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#ConnectionAttempt");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> parents = new HashSet<>();
        // owl:Thing is the only parent type declared, and a fresh set is built on every call.
        parents.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parents;
    }
}
