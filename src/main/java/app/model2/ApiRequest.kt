package app.model2

/** Query for a user's passes at the given subscribers; [path] and [query] are what the passes endpoint takes. */
data class ApiRequest(
    val userId: String,
    val isActive: Boolean,
    val subscriberIds: IntArray,
) {
    val path: String
        get() = userId

    val query: Map<String, String>
        get() = mapOf(
            "active" to isActive.toString(),
            "subscriberIds" to subscriberIds.joinToString(","),
        )
}
