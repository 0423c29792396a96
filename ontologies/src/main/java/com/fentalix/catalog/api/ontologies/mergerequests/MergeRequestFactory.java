/*
 * Registers an OSGi component that builds MergeRequest objects over RDF models. It tells the ORM
 * the MergeRequest type IRI and its owl:Thing parent, and it wraps a subject as a MergeRequestImpl
 * only when the model types it as a MergeRequest.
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

@Component(
        immediate = true,
        service = { OrmFactory.class, ValueConverter.class, MergeRequestFactory.class }
)
public class MergeRequestFactory extends AbstractOrmFactory<MergeRequest> {

    public MergeRequestFactory() {
        super(MergeRequest.class, MergeRequestImpl.class);
    }

    @Override
    public Optional<MergeRequest> getExisting(Resource id, Model model, ValueFactory valueFactory,
                                           ValueConverterRegistry valueConverterRegistry) {
        // The check is for the exact MergeRequest type IRI: a subject carrying only some other
        // type IRI, even a more specific one, returns empty here.
        return model.filter(id, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() :
                Optional.of(new MergeRequestImpl(id, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        // Uses the factory's own valueFactory field, not the one passed to getExisting.
        return valueFactory.createIRI(MergeRequest.TYPE);
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> types = new HashSet<>();
        types.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return types;
    }
}
