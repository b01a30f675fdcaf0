package com.weldaza.fma.core.data.remote.model

// A labelled link (e.g. a social network page) of a gym's contact card.
data class ExtraLink(
    val label: String? = null,
    val url: String? = null,
)
