package com.weldaza.fma.core.data.remote.model

// One page of results of a paged REST API query, with the total number of results.
data class PagedResponse<T>(
    val resultCount: Int = 0,
    val results: List<T> = emptyList(),
)
