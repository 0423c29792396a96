/*
 * Reads the records of a catalog from plain repository statements, turns them into ORM objects,
 * and routes creation to per-class services. A record belongs to a catalog when it has a statement
 * linking it to the catalog id through the catalog predicate. findRecord and getRecordOpt both
 * start from that link, load every statement of the record into a Model, and hand that Model to an
 * ORM factory. A service must be registered with addRecordService before createRecord is called
 * for its class.
 */
package com.fentalix.catalog.api;

import com.fentalix.catalog.api.ontologies.mcat.Record;
import com.fentalix.catalog.api.ontologies.mcat.RecordFactory;
import com.fentalix.catalog.api.record.RecordService;
import com.fentalix.catalog.api.record.config.RecordOperationConfig;
import com.fentalix.jaas.api.ontologies.usermanagement.User;
import com.fentalix.rdf.orm.OrmFactory;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.util.Models;
import org.eclipse.rdf4j.model.vocabulary.DCTERMS;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.eclipse.rdf4j.query.QueryResults;
import org.eclipse.rdf4j.query.algebra.evaluation.util.ValueComparator;
import org.eclipse.rdf4j.repository.RepositoryConnection;

/**
 * Finds, reads and creates the records of a catalog. Creation is handed to the {@link RecordService}
 * registered for the record's class.
 */
public class RecordManager {
    private final ValueFactory vf = SimpleValueFactory.getInstance();
    private final IRI catalogPredicate = vf.createIRI(Record.catalog_IRI);
    /**
     * Keyed by the exact class that getType returns. Registering a second service for the same
     * class replaces the first, and a lookup by a subclass finds nothing.
     */
    private final Map<Class<?>, RecordService<?>> recordServices = new HashMap<>();

    RecordFactory recordFactory;

    public RecordManager(RecordFactory recordFactory) {
        this.recordFactory = recordFactory;
    }

    public void addRecordService(RecordService<?> recordService) {
        recordServices.put(recordService.getType(), recordService);
    }

    /**
     * Finds the records of the catalog with one of the filter's types (any when the filter is empty) whose
     * title, description or a keyword holds the search text, whatever its case; sorts them by the sort
     * property (dcterms:modified when none), pages them and counts them before paging.
     */
    public PaginatedSearchResults<Record> findRecord(Resource catalogId, PaginatedSearchParams searchParams,
                                                     User user, RepositoryConnection conn) {
        // The text is lowercased once with Locale.ROOT, the same way as the stored values below,
        // so matching ignores case whatever the default locale is. For example, "Payments" becomes
        // "payments" and then matches a keyword "PAYMENTS".
        Optional<String> searchText = searchParams.getSearchText().map(text -> text.toLowerCase(Locale.ROOT));
        // The sort property must be an IRI; any other Resource makes this cast throw
        // ClassCastException.
        IRI sortBy = (IRI) searchParams.getSortBy().orElse(DCTERMS.MODIFIED);
        Comparator<Value> values = Comparator.nullsLast(new ValueComparator());
        // The sort key is one object of the sort property; Models.object picks one when there are
        // several. A record without the property gets null, which nullsLast puts after all the
        // others.
        Comparator<Model> order = Comparator.comparing(model -> Models.object(model.filter(null, sortBy, null))
                .orElse(null), values);
        // Each catalog link yields one record subject, and all of that subject's statements are
        // fetched into their own Model. Filtering and sorting then run in memory over every record
        // of the catalog.
        List<Model> matches = QueryResults.asList(conn.getStatements(null, catalogPredicate, catalogId)).stream()
                .map(st -> QueryResults.asModel(conn.getStatements(st.getSubject(), null, null)))
                .filter(model -> searchParams.getTypeFilter().isEmpty()
                        || searchParams.getTypeFilter().stream().anyMatch(type -> model.contains(null, RDF.TYPE, type)))
                .filter(model -> searchText.isEmpty() || Stream.of(DCTERMS.TITLE, DCTERMS.DESCRIPTION,
                                vf.createIRI(Record.keyword_IRI))
                        .flatMap(predicate -> model.filter(null, predicate, null).objects().stream())
                        .anyMatch(value -> value.stringValue().toLowerCase(Locale.ROOT).contains(searchText.get())))
                .sorted(searchParams.getAscending() ? order : order.reversed())
                .collect(Collectors.toList());
        // An offset at or beyond the match count gives an empty page, while totalSize still
        // reports the full count.
        Stream<Model> page = matches.stream().skip(searchParams.getOffset());
        if (searchParams.getLimit() > 0) {
            page = page.limit(searchParams.getLimit());
        }
        // Any statement of the Model carries the record's subject, because the Model was fetched
        // with that subject, so the first statement is enough to find it. If getExisting yields
        // nothing, orElseThrow throws NoSuchElementException.
        return new PaginatedSearchResults<>(page.map(model -> recordFactory.getExisting(
                model.iterator().next().getSubject(), model).orElseThrow()).collect(Collectors.toList()),
                matches.size());
    }

    /**
     * @return The record of the catalog, read through the factory, with its statements.
     */
    public <T extends Record> Optional<T> getRecordOpt(Resource catalogId, Resource recordId, OrmFactory<T> factory,
                                                       RepositoryConnection conn) {
        // With inferred statements excluded, only an explicit catalog link counts. A record that
        // belongs to another catalog gives an empty result instead of being read.
        if (!conn.hasStatement(recordId, catalogPredicate, catalogId, false)) {
            return Optional.empty();
        }
        return factory.getExisting(recordId, QueryResults.asModel(conn.getStatements(recordId, null, null)));
    }

    /**
     * @throws IllegalArgumentException when no record service is registered for the class.
     */
    @SuppressWarnings("unchecked")
    public <T extends Record> T createRecord(User user, RecordOperationConfig config, Class<T> recordClass,
                                             RepositoryConnection conn) {
        // The unchecked cast holds only because each service is stored under the class its own
        // getType returns.
        RecordService<T> service = (RecordService<T>) recordServices.get(recordClass);
        if (service == null) {
            throw new IllegalArgumentException("No record service for " + recordClass.getSimpleName());
        }
        return service.create(user, config, conn);
    }
}
