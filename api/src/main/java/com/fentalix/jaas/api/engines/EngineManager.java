/*
 * Finds a user by username. It opens its own connection, collects the subjects whose username
 * literal equals the given string, and returns the first of them that is typed as a user, wrapped
 * together with all of that subject's statements.
 */
package com.fentalix.jaas.api.engines;

import com.fentalix.catalog.config.CatalogConfigProvider;
import com.fentalix.jaas.api.ontologies.usermanagement.User;

import java.util.Optional;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.eclipse.rdf4j.query.QueryResults;
import org.eclipse.rdf4j.repository.RepositoryConnection;

/**
 * Looks up the users stored in the repository.
 */
public class EngineManager {
    private final ValueFactory vf = SimpleValueFactory.getInstance();

    CatalogConfigProvider configProvider;

    public EngineManager(CatalogConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    /**
     * @return The user whose username is the given one, with its statements.
     */
    public Optional<User> retrieveUser(String username) {
        IRI userType = vf.createIRI(User.TYPE);
        // The connection closes when the block ends. The returned user's statements survive
        // because QueryResults.asModel copies them into a Model first.
        try (RepositoryConnection conn = configProvider.getRepository().getConnection()) {
            // createLiteral(String) makes a plain string literal, and statement matching compares
            // whole terms. A username stored with a language tag or another datatype is therefore
            // not found.
            for (Statement st : QueryResults.asList(conn.getStatements(null, vf.createIRI(User.username_IRI),
                    vf.createLiteral(username)))) {
                Resource subject = st.getSubject();
                // A subject that has the username but lacks the user type is skipped. The first
                // typed match in the repository's statement order wins.
                if (conn.hasStatement(subject, RDF.TYPE, userType, false)) {
                    return Optional.of(new User(subject, QueryResults.asModel(conn.getStatements(subject, null, null)),
                            vf, null));
                }
            }
        }
        return Optional.empty();
    }
}
