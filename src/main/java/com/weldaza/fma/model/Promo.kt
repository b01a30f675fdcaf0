package com.weldaza.fma.model

import java.io.Serializable

// One promotion of a promo group: its image, link, caption and analytics name.
data class Promo(
    val url: String? = null,
    val link: String? = null,
    val title: String? = null,
    val flurryIdentifier: String? = null,
) : Serializable
