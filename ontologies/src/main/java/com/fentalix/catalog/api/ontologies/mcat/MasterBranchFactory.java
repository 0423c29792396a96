/*
 * Registers an OSGi factory that recognises MasterBranch resources in an RDF model and wraps them
 * as MasterBranchImpl objects. It reports Branch and owl#Thing as the parent types.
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
 * Published under OrmFactory, ValueConverter and its own class, and activated immediately by
 * Declarative Services.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, MasterBranchFactory.class } )
public class MasterBranchFactory extends AbstractOrmFactory<MasterBranch> {

    public MasterBranchFactory() {
        super(MasterBranch.class, MasterBranchImpl.class);
    }
    
    @Override
    public Optional<MasterBranch> getExisting(Resource instanceResource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Only a direct rdf:type MasterBranch triple qualifies. A resource typed just as Branch
        // gets an empty Optional, and no instance is built.
        if (!model.filter(instanceResource, RDF.TYPE, getTypeIRI()).isEmpty()) {
            return Optional.of( new MasterBranchImpl( instanceResource, model, valueFactory, valueConverterRegistry) );
        } else {
            return Optional.empty();
        }
    }
    
    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#MasterBranch");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // Builds a new set on each call from the two parent IRIs, Branch and owl#Thing.
        Set<IRI> parentTypes = new HashSet<>();
        parentTypes.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Branch"));
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parentTypes;
    }

}
