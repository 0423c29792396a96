package com.fentalix.rdf.orm;

import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Builds the ORM objects of one ontology class over a backing model.
 */
public interface OrmFactory<T extends Thing> {

    /**
     * Writes the rdf:type triples of this class and its parents for the resource and returns it.
     */
    T createNew(Resource resource, Model model);

    Optional<T> getExisting(Resource resource, Model model);

    Optional<T> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                            ValueConverterRegistry valueConverterRegistry);

    /**
     * The rdf:type IRI that createNew writes for the resource.
     */
    IRI getTypeIRI();

    /**
     * Extra rdf:type IRIs createNew writes next to the class type; may be empty.
     */
    Set<IRI> getParentTypeIRIs();
}
