/*
 * Holds the repository given at construction and one fixed local catalog IRI. Because the IRI is a
 * static constant, every instance returns the same one; callers open their own connections on the
 * repository.
 */
package com.fentalix.catalog.config;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.repository.Repository;

/**
 * The repository that holds the catalog, and the local catalog's IRI.
 */
public class CatalogConfigProvider {
    private static final IRI LOCAL_CATALOG = SimpleValueFactory.getInstance()
            .createIRI("http://fentalix.com/catalog-local");

    private final Repository repository;

    public CatalogConfigProvider(Repository repository) {
        this.repository = repository;
    }

    public Repository getRepository() {
        return repository;
    }

    public IRI getLocalCatalogIRI() {
        return LOCAL_CATALOG;
    }
}
