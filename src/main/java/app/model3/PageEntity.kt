package app.model3

// One page of a paged result, with the total number of results on the server.
data class PageEntity<T>(
    val totalResultCount: Int,
    val results: List<T>,
)
