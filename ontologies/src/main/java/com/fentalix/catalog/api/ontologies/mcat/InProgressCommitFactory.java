/*
 * Publishes an OSGi component that detects and wraps InProgressCommit resources. A resource counts
 * as one only when the model holds an rdf:type triple naming the InProgressCommit IRI. The factory
 * then builds an InProgressCommitImpl over the same model, value factory and converter registry it
 * was given.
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

@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, InProgressCommitFactory.class } )
public class InProgressCommitFactory extends AbstractOrmFactory<InProgressCommit> {

    public InProgressCommitFactory() {
        super(InProgressCommit.class, InProgressCommitImpl.class);
    }
    
    @Override
    public Optional<InProgressCommit> getExisting(Resource instanceResource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // The match is on the exact type IRI; for example, a resource typed only as Commit
        // produces an empty Optional.
        if (!model.filter(instanceResource, RDF.TYPE, getTypeIRI()).isEmpty()) {
            return Optional.of( new InProgressCommitImpl( instanceResource, model, valueFactory, valueConverterRegistry) );
        } else {
            return Optional.empty();
        }
    }
    
    @Override
    public IRI getTypeIRI() {
        // Uses the factory's valueFactory field, so the IRI does not depend on the value factory
        // passed to getExisting.
        return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#InProgressCommit");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> parentTypes = new HashSet<>();
        parentTypes.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Commit"));
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/ns/prov#Activity"));
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        // The duplicate owl#Thing entries are absorbed by the HashSet, leaving three parents:
        // Commit, owl#Thing and prov#Activity.
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parentTypes;
    }

}
