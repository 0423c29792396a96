/*
 * Reads and writes a master branch's headGraph IRI and its head commit link on one RDF subject,
 * using property helpers inherited from ThingImpl. Values pass through the converter registry in
 * both directions. The head link has two readers: getHead yields a typed Commit only when the
 * target's own triples are in the model, while getHead_resource returns the reference alone.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Implements Branch as well as MasterBranch, so the head accessors sit here alongside headGraph.
 */
public class MasterBranchImpl extends ThingImpl implements Branch, MCAT_Thing, MasterBranch, Thing {
    
    public MasterBranchImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }
    
    public MasterBranchImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConverterRegistry);
    }
    
    @Override
    public Optional<IRI> getHeadGraph() throws OrmException {
        Optional<Value> property = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#headGraph"));
        if (!property.isPresent()) return Optional.empty();
        return Optional.of(valueConverterRegistry.convertValue(property.get(), this, IRI.class));
    }

    @Override
    public void setHeadGraph(IRI headGraph) throws OrmException {
            IRI predicate_ = valueFactory.createIRI("http://fentalix.com/ontologies/catalog#headGraph");
            // convertType runs before setProperty, so if conversion throws, nothing is written.
            Value object_ = valueConverterRegistry.convertType(headGraph, this);
            
            setProperty(object_, predicate_);
    }

    @Override
    public boolean clearHeadGraph() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#headGraph"));
    }
    
    @Override
    public Optional<Commit> getHead() throws OrmException {
        Optional<Value> property = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head"));
        // Checks that the referenced node is a subject in the model before converting it. For
        // example, if head points to a commit IRI but the model holds no triples about that
        // commit, this returns empty even though the link exists.
        if (property.isPresent() && getModel().subjects().contains(property.get())) {
            return Optional.of(valueConverterRegistry.convertValue(property.get(), this, Commit.class));
        }
        return Optional.empty();
    }
    
    @Override
    public Optional<Resource> getHead_resource() throws OrmException {
        Optional<Value> property = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head"));
        if (!property.isPresent()) return Optional.empty();
        // Skips the subject check, so a dangling head link still comes back here as a Resource.
        return Optional.of(valueConverterRegistry.convertValue(property.get(), this, Resource.class));
    }

    @Override
    public void setHead(Commit head) throws OrmException {
            IRI predicate_ = valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head");
            // The Commit is turned into an RDF Value by the registry before it is stored under the
            // head predicate.
            Value object_ = valueConverterRegistry.convertType(head, this);
            
            setProperty(object_, predicate_);
    }

    @Override
    public boolean clearHead() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#head"));
    }
    
}
