package app.logout

/** Request flag for the profile payment methods: whether to skip the cache and reload from the network. */
data class GetProfilePaymentMethodItemsRequestParam(
    val isForceRefresh: Boolean = false,
)
