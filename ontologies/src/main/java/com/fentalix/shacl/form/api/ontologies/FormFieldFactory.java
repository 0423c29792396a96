/*
 * Publishes an OSGi component under three service interfaces: a factory that turns RDF resources
 * into FormField objects backed by FormFieldImpl. getExisting wraps a resource only when the model
 * types it with the IRI from getTypeIRI. getParentTypeIRIs reports owl:Thing as the one parent
 * type. Both build their IRIs from the inherited valueFactory field.
 */
package com.fentalix.shacl.form.api.ontologies;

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
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.osgi.service.component.annotations.Component;

@Component(
        immediate = true,
        service = {OrmFactory.class, ValueConverter.class, FormFieldFactory.class}
)
public class FormFieldFactory extends AbstractOrmFactory<FormField> {

    public FormFieldFactory() {
        super(FormField.class, FormFieldImpl.class);
    }

    // Returns empty unless the model holds an rdf:type triple whose object is exactly this type
    // IRI; types that are only subtypes do not match.
    @Override
    public Optional<FormField> getExisting(Resource resource, Model model, ValueFactory vf,
                                           ValueConverterRegistry vcr) {
        // See if there's a type specified
        Set<Statement> typeStatements = model.filter(resource, RDF.TYPE, getTypeIRI());
        if (typeStatements.isEmpty()) {
            return Optional.empty();
        } else {
            return Optional.of(new FormFieldImpl(resource, model, vf, vcr));
        }
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("https://mobi.solutions/ontologies/form#FormField");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A new set is built on every call, so callers get a separate set each time.
        Set<IRI> parentTypes = new HashSet<>();
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parentTypes;
    }
}
