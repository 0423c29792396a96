/*
 * Declares the accessors for a record's catalog link and its set of keyword literals, with type
 * and predicate IRI constants. keyword is the multi-valued property, handled through add, remove,
 * get, set and clear.
 */
package com.fentalix.catalog.api.ontologies.mcat;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.Resource;

public interface Record extends MCAT_Thing {
    
    public static final String TYPE = "http://fentalix.com/ontologies/catalog#Record";
    public static final String catalog_IRI = "http://fentalix.com/ontologies/catalog#catalog";
    public static final String keyword_IRI = "http://fentalix.com/ontologies/catalog#keyword";
    public static final Class<? extends Record> DEFAULT_IMPL = RecordImpl.class;
    
    public Optional<Catalog> getCatalog() throws OrmException;
    
    /**
     * Gives the catalog reference as a bare Resource rather than a typed Catalog.
     */
    public Optional<Resource> getCatalog_resource() throws OrmException;
    
    public void setCatalog(Catalog catalog) throws OrmException;

    public boolean clearCatalog();
    
    /**
     * addKeyword and removeKeyword change one literal at a time, while setKeyword takes a whole
     * set.
     */
    public boolean addKeyword(Literal keyword) throws OrmException;
    
    public boolean removeKeyword(Literal keyword) throws OrmException;
    
    public Set<Literal> getKeyword() throws OrmException;
    
    public void setKeyword(Set<Literal> keywords) throws OrmException;

    public boolean clearKeyword();
    

}
