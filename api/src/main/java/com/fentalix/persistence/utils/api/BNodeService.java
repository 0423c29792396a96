package com.fentalix.persistence.utils.api;

import org.eclipse.rdf4j.model.BNode;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;

/**
 * Turns blank nodes into IRIs.
 */
public class BNodeService {
    /**
     * One blank node ID always maps to the same IRI, so repeated occurrences of a node stay joined
     * after skolemizing.
     */
    private static final String SKOLEM_PREFIX = "http://fentalix.com/.well-known/genid/";

    private final ValueFactory vf = SimpleValueFactory.getInstance();

    /**
     * @return A copy of the model in which each blank node is replaced by an IRI made from its ID.
     */
    public Model skolemize(Model model) {
        Model result = new LinkedHashModel();
        // The subject cast holds because a blank node becomes an IRI and any other Resource is
        // returned unchanged. Predicates and contexts are copied as they are.
        model.forEach(st -> result.add((Resource) skolemize(st.getSubject()), st.getPredicate(),
                skolemize(st.getObject()), st.getContext()));
        return result;
    }

    private Value skolemize(Value value) {
        return value instanceof BNode ? vf.createIRI(SKOLEM_PREFIX + ((BNode) value).getID()) : value;
    }
}
