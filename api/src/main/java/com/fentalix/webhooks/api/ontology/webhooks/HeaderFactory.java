/*
 * OSGi component that creates Header objects over an RDF model. It is registered as an OrmFactory,
 * as a ValueConverter and under its own class, and is activated immediately rather than on first
 * use.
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
        service = { OrmFactory.class, ValueConverter.class, HeaderFactory.class },
        immediate = true
)
public class HeaderFactory extends AbstractOrmFactory<Header> {

    public HeaderFactory() {
        super(Header.class, HeaderImpl.class);
    }

    @Override
    public Optional<Header> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                ValueConverterRegistry valueConverterRegistry) {
        // A resource is returned only when the model types it exactly as the Header type. A
        // resource typed only as RequestHeader would not match here.
        return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() :
                Optional.of(new HeaderImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("https://mobi.solutions/ontologies/webhooks#Header");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> parents = new HashSet<>();
        // Only owl:Thing is listed as a parent type, and the set is new on each call.
        parents.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parents;
    }
}
