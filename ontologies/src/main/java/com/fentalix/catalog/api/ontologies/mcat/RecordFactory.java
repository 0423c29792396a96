/*
 * Registers an OSGi factory that recognises Record resources in an RDF model and wraps them as
 * RecordImpl objects, with owl#Thing as the only parent type.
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
 * Published as OrmFactory, ValueConverter and RecordFactory, and activated immediately by
 * Declarative Services.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, RecordFactory.class } )
public class RecordFactory extends AbstractOrmFactory<Record> {

    public RecordFactory() {
        super(Record.class, RecordImpl.class);
    }

    @Override
    public Optional<Record> getExisting(Resource instanceResource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // An rdf:type Record triple on the resource is required; without one the result is empty
        // and no RecordImpl is created.
        if (!model.filter(instanceResource, RDF.TYPE, getTypeIRI()).isEmpty()) {
            return Optional.of( new RecordImpl( instanceResource, model, valueFactory, valueConverterRegistry) );
        } else {
            return Optional.empty();
        }
    }
    
    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Record");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A fresh set is built on each call, holding just owl#Thing.
        Set<IRI> parentTypes = new HashSet<>();
        parentTypes.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return parentTypes;
    }

}
