/*
 * Registers an OSGi component that builds Comment objects over RDF models. It tells the ORM the
 * Comment type IRI and its owl:Thing parent, and it wraps a subject as a CommentImpl only when the
 * model types it as a Comment.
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
        service = { OrmFactory.class, ValueConverter.class, CommentFactory.class }
)
public class CommentFactory extends AbstractOrmFactory<Comment> {

    public CommentFactory() {
        super(Comment.class, CommentImpl.class);
    }

    @Override
    public Optional<Comment> getExisting(Resource id, Model model, ValueFactory valueFactory,
                                           ValueConverterRegistry valueConverterRegistry) {
        // Only an explicit rdf:type statement naming the Comment type for this id counts; a
        // subject carrying only some other type IRI, even a more specific one, yields empty.
        return model.filter(id, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() :
                Optional.of(new CommentImpl(id, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI(Comment.TYPE);
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> types = new HashSet<>();
        // A fresh set is built on each call, so a caller that changes it does not affect later
        // results.
        types.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return types;
    }
}
