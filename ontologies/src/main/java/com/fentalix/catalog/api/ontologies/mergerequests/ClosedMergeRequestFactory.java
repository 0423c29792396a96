/*
 * Registers a component factory that wraps RDF resources typed as closed merge requests in
 * ClosedMergeRequestImpl views. getExisting looks for the rdf:type triple from getTypeIRI before
 * creating a wrapper. getParentTypeIRIs lists MergeRequest and owl:Thing as the broader types.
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
 * An annotated class to create new instances of the {@link ClosedMergeRequest}.
 */
@Component(service = { OrmFactory.class, ValueConverter.class, ClosedMergeRequestFactory.class }, immediate = true)
public class ClosedMergeRequestFactory extends AbstractOrmFactory<ClosedMergeRequest> {
    public ClosedMergeRequestFactory() {
        // Gives the base factory the interface and the class that getExisting creates.
        super(ClosedMergeRequest.class, ClosedMergeRequestImpl.class);
    }

    @Override
    public Optional<ClosedMergeRequest> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                                                    ValueConverterRegistry vcr) {
        // A resource is wrapped only if the model holds an rdf:type triple with the closed type
        // IRI. Resources typed only as accepted, or only as MergeRequest, give Optional.empty.
        return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() :
                Optional.of(new ClosedMergeRequestImpl(resource, model, valueFactory, vcr));
    }

    @Override
    public IRI getTypeIRI() {
        // Reads the inherited valueFactory field, which the getExisting parameter of the same name
        // does not affect.
        return valueFactory.createIRI(ClosedMergeRequest.TYPE);
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // Builds a new set on each call and leaves the closed type out of it.
        final Set<IRI> set = new HashSet<>();
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/merge-requests#MergeRequest"));
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return set;
    }
}
