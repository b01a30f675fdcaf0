package com.weldaza.fma.core.data.remote.model

// A promo group entry of the gym configuration.
data class PromoGroup(
    val promoGroup: PromosGroup,
)
