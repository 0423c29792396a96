/*
 * Registers a component factory that wraps RDF resources typed as accepted merge requests in
 * AcceptedMergeRequestImpl views. getExisting checks the model for the rdf:type triple built by
 * getTypeIRI before wrapping the resource. getParentTypeIRIs names the broader types that such an
 * instance also belongs to.
 */
package com.fentalix.catalog.api.ontologies.mergerequests;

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
 * An annotated class to create new instances of the {@link AcceptedMergeRequest}.
 */
@Component(service = { OrmFactory.class, ValueConverter.class, AcceptedMergeRequestFactory.class }, immediate = true)
public class AcceptedMergeRequestFactory extends AbstractOrmFactory<AcceptedMergeRequest> {
    public AcceptedMergeRequestFactory() {
        // Passes the interface and the class to instantiate to the base factory.
        super(AcceptedMergeRequest.class, AcceptedMergeRequestImpl.class);
    }

    @Override
    public Optional<AcceptedMergeRequest> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                                                      ValueConverterRegistry vcr) {
        // Only an explicit rdf:type triple with this exact IRI counts. A resource typed only as
        // MergeRequest, or one absent from the model, yields Optional.empty and no wrapper.
        return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() :
                Optional.of(new AcceptedMergeRequestImpl(resource, model, valueFactory, vcr));
    }

    @Override
    public IRI getTypeIRI() {
        // Uses the factory's own valueFactory field. The getExisting parameter of the same name
        // shadows it only inside that method.
        return valueFactory.createIRI(AcceptedMergeRequest.TYPE);
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // Builds a new set on each call, so callers may change it freely; it holds the two parent
        // types but not the accepted type itself.
        final Set<IRI> set = new HashSet<>();
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#MergeRequest"));
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return set;
    }
}
