/*
 * Wraps the list of tabs that Gson reads from the JSON key held in TABS.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriberTabsResponse(
    @SerializedName(TABS)
    val tabs: List<SubscriberTab>
) {
    companion object {
        const val TABS = "Tabs"
    }
}
