package com.fentalix.catalog.api.record.config;

/**
 * Settings of a record creation.
 */
public class RecordCreateSettings {
    /** The catalog IRI, a String. */
    public static final String CATALOG_ID = "catalogId";
    /** The title, a String. */
    public static final String RECORD_TITLE = "recordTitle";
    /** The description, a String. */
    public static final String RECORD_DESCRIPTION = "recordDescription";
    /** The markdown abstract, a String. */
    public static final String RECORD_MARKDOWN = "recordMarkdown";
    /** The publishers, a Set of User. */
    public static final String RECORD_PUBLISHERS = "recordPublishers";
    /** The keywords, a Set of String. */
    public static final String RECORD_KEYWORDS = "recordKeywords";
}
