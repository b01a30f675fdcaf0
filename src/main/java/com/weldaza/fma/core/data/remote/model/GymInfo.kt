package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.weldaza.fma.core.data.remote.model.gsonadapter.GymLiveEditAdapter

// Full configuration of one gym from the WAP API: contact card, settings, live edit (FitMetrix) link and promo groups.
data class GymInfo(
    val contacts: Contacts? = null,
    val settings: GymSettings? = null,
    @JsonAdapter(GymLiveEditAdapter::class)
    val liveEdit: GymLiveEdit? = null,
    val promoGroups: List<PromoGroup>? = null,
) {
    val contact: Contact?
        get() = contacts?.contact

    val name: String?
        get() = contact?.title

    val siteId: Long
        get() = contact?.siteId?.toLongOrNull() ?: 0L

    val siteLocationId: Int
        get() = contact?.stateId?.toIntOrNull() ?: 0
}
