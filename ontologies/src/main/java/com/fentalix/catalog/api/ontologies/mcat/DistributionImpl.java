/*
 * Stores and reads two IRI-valued properties, accessURL and downloadURL, on one RDF subject, using
 * the property helpers inherited from ThingImpl. Each getter fetches the raw Value and converts it
 * to IRI with the value converter registry. Each setter converts the other way before writing, and
 * each clear hands the predicate to clearProperty.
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
 * Declares no fields of its own, so every read and write goes through the inherited property
 * helpers and the registry passed to the constructor.
 */
public class DistributionImpl extends ThingImpl implements Distribution, MCAT_Thing, Thing {
    
    /**
     * Takes the subject as a Resource; the String overload below serves callers that hold only the
     * IRI text.
     */
    public DistributionImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }
    
    public DistributionImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConverterRegistry);
    }
    
    @Override
    public Optional<IRI> getAccessURL() throws OrmException {
        // The predicate IRI is rebuilt from the literal string on each call, and an absent
        // property returns empty before any conversion is attempted.
        Optional<Value> property = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#accessURL"));
        if (!property.isPresent()) return Optional.empty();
        return Optional.of(valueConverterRegistry.convertValue(property.get(), this, IRI.class));
    }

    @Override
    public void setAccessURL(IRI accessURL) throws OrmException {
            IRI predicate_ = valueFactory.createIRI("http://fentalix.com/ontologies/catalog#accessURL");
            // Conversion happens before setProperty, so if convertType throws, the write is never
            // reached.
            Value object_ = valueConverterRegistry.convertType(accessURL, this);
            
            setProperty(object_, predicate_);
    }

    @Override
    public boolean clearAccessURL() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#accessURL"));
    }
    
    @Override
    public Optional<IRI> getDownloadURL() throws OrmException {
        Optional<Value> property = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#downloadURL"));
        if (!property.isPresent()) return Optional.empty();
        // Same read path as getAccessURL but for the downloadURL predicate; a present value is
        // always passed to the registry for conversion to IRI.
        return Optional.of(valueConverterRegistry.convertValue(property.get(), this, IRI.class));
    }

    @Override
    public void setDownloadURL(IRI downloadURL) throws OrmException {
            IRI predicate_ = valueFactory.createIRI("http://fentalix.com/ontologies/catalog#downloadURL");
            Value object_ = valueConverterRegistry.convertType(downloadURL, this);
            
            setProperty(object_, predicate_);
    }

    @Override
    public boolean clearDownloadURL() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#downloadURL"));
    }
    
}
