package com.weldaza.fma.core.data.remote.model

// Subscriber info: whether the user already has a consumer identity.
data class GetSubscriberInfoResponse(
    val hasConsumerIdentity: Boolean? = null,
)
