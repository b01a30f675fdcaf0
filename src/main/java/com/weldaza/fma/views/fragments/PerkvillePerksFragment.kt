/*
 * Lists the perks passed in the navigation arguments in a RecyclerView built in code, with no
 * request of its own.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PerkListAdapter

/** The studio's Perkville perks, earning and redeeming ones under their headers. */
class PerkvillePerksFragment : FMAFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // The argument array is converted to a list, and unlike the redeem screen, every perk
            // is shown without filtering.
            adapter = PerkListAdapter(context, PerkvillePerksFragmentArgs.fromBundle(requireArguments()).perks.toList())
        }
}
