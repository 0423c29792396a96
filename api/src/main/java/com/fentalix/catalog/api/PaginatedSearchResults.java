package com.fentalix.catalog.api;

import java.util.List;

/**
 * One page of a search and the number of matches before paging.
 */
public record PaginatedSearchResults<T>(List<T> page, int totalSize) {
}
