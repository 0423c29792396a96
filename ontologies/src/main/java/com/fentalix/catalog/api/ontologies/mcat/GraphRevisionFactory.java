/*
 * Registers an OSGi component that recognises GraphRevision resources in an RDF model and wraps
 * them. getExisting looks for an rdf:type triple naming the GraphRevision type IRI, and only then
 * builds a GraphRevisionImpl over the same model. getParentTypeIRIs reports the supertypes.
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
 * immediate = true makes Declarative Services activate the component as soon as it is satisfied,
 * and it is published under all three listed service interfaces.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, GraphRevisionFactory.class } )
public class GraphRevisionFactory extends AbstractOrmFactory<GraphRevision> {

    public GraphRevisionFactory() {
        super(GraphRevision.class, GraphRevisionImpl.class);
    }
    
    @Override
    public Optional<GraphRevision> getExisting(Resource instanceResource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // The match is on the exact type IRI, so a resource whose only rdf:type is Revision yields
        // empty. getTypeIRI uses the factory's own valueFactory field, not the parameter.
        if (!model.filter(instanceResource, RDF.TYPE, getTypeIRI()).isEmpty()) {
            return Optional.of( new GraphRevisionImpl( instanceResource, model, valueFactory, valueConverterRegistry) );
        } else {
            return Optional.empty();
        }
    }
    
    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#GraphRevision");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> parentTypes = new HashSet<>();
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        parentTypes.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Revision"));
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/ns/prov#Entity"));
        // The repeated owl#Thing adds collapse in the HashSet, so the returned set holds three
        // IRIs: owl#Thing, Revision and prov#Entity.
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parentTypes;
    }

}
