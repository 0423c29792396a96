/*
 * Registers an OSGi factory that recognises Modify resources in an RDF model and wraps them as
 * ModifyImpl objects. It lists owl#Thing and the policy Action type as parents.
 */
package com.fentalix.catalog.api.ontologies.mcat;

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
 * Listed under three service types and activated at once by Declarative Services.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, ModifyFactory.class } )
public class ModifyFactory extends AbstractOrmFactory<Modify> {

    public ModifyFactory() {
        super(Modify.class, ModifyImpl.class);
    }
    
    @Override
    public Optional<Modify> getExisting(Resource instanceResource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Requires an explicit rdf:type Modify triple for the resource; any other typing, for
        // instance only policy Action, returns empty.
        if (!model.filter(instanceResource, RDF.TYPE, getTypeIRI()).isEmpty()) {
            return Optional.of( new ModifyImpl( instanceResource, model, valueFactory, valueConverterRegistry) );
        } else {
            return Optional.empty();
        }
    }

    @Override
    public IRI getTypeIRI() {
        // Built from the factory's own valueFactory field rather than any value factory passed to
        // getExisting.
        return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Modify");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> parentTypes = new HashSet<>();
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        parentTypes.add(valueFactory.createIRI("http://fentalix.com/ontologies/policy#Action"));
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        // The three owl#Thing adds collapse to one in the HashSet, so the returned set holds two
        // IRIs.
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parentTypes;
    }

}
