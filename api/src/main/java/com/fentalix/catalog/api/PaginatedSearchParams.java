/*
 * Immutable search options, built only through the nested Builder: set options on a Builder, then
 * call build, and the constructor copies each builder field once. Later changes to the builder
 * therefore never reach an object already built. Unset options give offset 0, no limit, ascending
 * order, empty Optionals for sort property and text, and an empty type filter, which RecordManager
 * reads as no type restriction.
 */
package com.fentalix.catalog.api;

import java.util.List;
import java.util.Optional;

import org.eclipse.rdf4j.model.Resource;

/**
 * Paging, sorting and filtering of a record search. A limit of zero or less means all.
 */
public class PaginatedSearchParams {
    private final int offset;
    private final int limit;
    private final boolean ascending;
    private final Resource sortBy;
    private final String searchText;
    private final List<Resource> typeFilter;

    private PaginatedSearchParams(Builder builder) {
        this.offset = builder.offset;
        this.limit = builder.limit;
        this.ascending = builder.ascending;
        this.sortBy = builder.sortBy;
        this.searchText = builder.searchText;
        this.typeFilter = builder.typeFilter;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public boolean getAscending() {
        return ascending;
    }

    public Optional<Resource> getSortBy() {
        return Optional.ofNullable(sortBy);
    }

    public Optional<String> getSearchText() {
        return Optional.ofNullable(searchText);
    }

    public List<Resource> getTypeFilter() {
        return typeFilter;
    }

    public static class Builder {
        private int offset = 0;
        private int limit = 0;
        private boolean ascending = true;
        private Resource sortBy;
        private String searchText;
        private List<Resource> typeFilter = List.of();

        /**
         * The offset is passed unchanged to Stream.skip in RecordManager, which throws
         * IllegalArgumentException for a negative value.
         */
        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder ascending(boolean ascending) {
            this.ascending = ascending;
            return this;
        }

        public Builder sortBy(Resource sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public Builder searchText(String searchText) {
            this.searchText = searchText;
            return this;
        }

        /**
         * List.copyOf keeps an unmodifiable snapshot, so the caller can change its own list
         * afterwards without effect. It throws NullPointerException for a null list or a null
         * element.
         */
        public Builder typeFilter(List<? extends Resource> typeFilter) {
            this.typeFilter = List.copyOf(typeFilter);
            return this;
        }

        public PaginatedSearchParams build() {
            return new PaginatedSearchParams(this);
        }
    }
}
