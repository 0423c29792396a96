/*
 * Tests RecordManager against an in-memory store. Before each test the store is seeded with four
 * records in one catalog: three WebhookRecords (urn:a to urn:c) and one UnversionedRecord (urn:d),
 * each with one title and one keyword. Every search goes through titles, which always filters to
 * the webhook type and sorts by title, so urn:d is left out even though its keyword matches. The
 * tests check paging against the count taken before paging, record lookup against catalog
 * membership, and that createRecord fails when no service is registered.
 */
package com.fentalix.catalog.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fentalix.catalog.api.ontologies.mcat.Record;
import com.fentalix.catalog.api.ontologies.mcat.RecordFactory;
import com.fentalix.catalog.api.ontologies.mcat.UnversionedRecordFactory;
import com.fentalix.catalog.api.record.config.OperationConfig;
import com.fentalix.rdf.orm.OrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecord;
import com.fentalix.webhooks.api.ontology.webhooks.WebhookRecordFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.model.vocabulary.DCTERMS;
import org.eclipse.rdf4j.repository.RepositoryConnection;
import org.eclipse.rdf4j.repository.sail.SailRepository;
import org.eclipse.rdf4j.sail.memory.MemoryStore;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RecordManagerTest {
    private final ValueFactory vf = SimpleValueFactory.getInstance();
    private final IRI catalog = vf.createIRI("http://fentalix.com/catalog-local");
    private final IRI webhookType = vf.createIRI(WebhookRecord.TYPE);
    private final RecordFactory recordFactory = new RecordFactory();
    private final RecordManager manager = new RecordManager(recordFactory);
    private final SailRepository repo = new SailRepository(new MemoryStore());
    private RepositoryConnection conn;

    @BeforeEach
    void addRecords() {
        new ValueConverterRegistry().registerValueConverter(recordFactory);
        conn = repo.getConnection();
        // The records are inserted in the order b, a, c, so a correct title sort cannot come from
        // insertion order. The keywords "payments" and "PAYMENTS" differ only in case, to test
        // case-insensitive search.
        add(new WebhookRecordFactory(), "urn:b", "Beta", "Orders");
        add(new WebhookRecordFactory(), "urn:a", "Alpha", "payments");
        add(new WebhookRecordFactory(), "urn:c", "Gamma", "PAYMENTS");
        // urn:d has the matching keyword "payments" but is not a WebhookRecord, so only the type
        // filter keeps it out of the payment searches.
        add(new UnversionedRecordFactory(), "urn:d", "Delta", "payments");
    }

    @AfterEach
    void close() {
        conn.close();
        repo.shutDown();
    }

    /**
     * The factory's createNew supplies the record; the catalog, title and keyword statements are
     * added by hand so that findRecord can find it through the catalog link. The whole model is
     * then written to the store.
     */
    private void add(OrmFactory<? extends Record> factory, String iri, String title, String keyword) {
        Model model = new LinkedHashModel();
        Record record = factory.createNew(vf.createIRI(iri), model);
        model.add(record.getResource(), vf.createIRI(Record.catalog_IRI), catalog);
        model.add(record.getResource(), DCTERMS.TITLE, vf.createLiteral(title));
        model.add(record.getResource(), vf.createIRI(Record.keyword_IRI), vf.createLiteral(keyword));
        conn.add(model);
    }

    /**
     * The first title object is read from each returned record's own model.
     */
    private List<String> titles(PaginatedSearchParams.Builder builder) {
        return manager.findRecord(catalog, builder.typeFilter(List.of(webhookType)).sortBy(DCTERMS.TITLE).build(),
                        null, conn).page().stream()
                .map(r -> r.getModel().filter(null, DCTERMS.TITLE, null).objects().iterator().next().stringValue())
                .collect(Collectors.toList());
    }

    @Test
    void filtersByTypeAndSearchTextAndSortsBothWays() {
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles(new PaginatedSearchParams.Builder()));
        assertEquals(List.of("Gamma", "Beta", "Alpha"), titles(new PaginatedSearchParams.Builder().ascending(false)));
        // "Payments" is lowercased to "payments", which matches urn:a ("payments") and urn:c
        // ("PAYMENTS") but not urn:b ("Orders").
        assertEquals(List.of("Alpha", "Gamma"), titles(new PaginatedSearchParams.Builder().searchText("Payments")));
        // "bet" matches part of the title "Beta"; it matches no keyword.
        assertEquals(List.of("Beta"), titles(new PaginatedSearchParams.Builder().searchText("bet")));
    }

    @Test
    void pagesAndCountsBeforePaging() {
        // Sorted by title the matches are Alpha (urn:a), Beta (urn:b) and Gamma (urn:c). Offset 1
        // skips Alpha and limit 1 keeps Beta, so the page is [urn:b] while totalSize counts all 3
        // matches.
        PaginatedSearchResults<Record> results = manager.findRecord(catalog, new PaginatedSearchParams.Builder()
                .typeFilter(List.of(webhookType)).sortBy(DCTERMS.TITLE).offset(1).limit(1).build(), null, conn);
        assertEquals(3, results.totalSize());
        assertEquals(List.of(vf.createIRI("urn:b")), results.page().stream().map(Record::getResource)
                .collect(Collectors.toList()));
    }

    @Test
    void readsOnlyRecordsOfTheCatalogAndRefusesUnknownClasses() {
        WebhookRecordFactory factory = new WebhookRecordFactory();
        assertEquals(vf.createIRI("urn:a"), manager.getRecordOpt(catalog, vf.createIRI("urn:a"), factory, conn)
                .orElseThrow().getResource());
        // urn:a exists but has no catalog link to urn:other, so getRecordOpt returns empty without
        // reading it.
        assertEquals(true, manager.getRecordOpt(vf.createIRI("urn:other"), vf.createIRI("urn:a"), factory, conn).isEmpty());
        // No record service was registered on this manager, so createRecord throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> manager.createRecord(null, new OperationConfig(), WebhookRecord.class, conn));
    }
}
