package com.weldaza.fma.model.filters

import com.weldaza.fma.model.Perk

// Predicates to pick particular Perkville perks.
object PerkFilters {
    private const val REFER_A_FRIEND = "refer a friend"

    // True for the perk that rewards referring a friend (recognised by its title).
    @JvmStatic
    fun filterByTitleReferAFriend(perk: Perk?): Boolean =
        perk?.title?.contains(REFER_A_FRIEND, ignoreCase = true) == true
}
