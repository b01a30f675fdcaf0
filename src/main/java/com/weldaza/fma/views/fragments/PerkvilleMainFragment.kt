/*
 * Shows the member's points and routes to the perks, redeem, vouchers and invite screens through
 * Navigation directions. Each onResume starts two requests with the stored access token. The perks
 * request fills the array passed to the perks, redeem and invite destinations. The balance request
 * is built in a coroutine with getEmail, and its entity either sets the points text or, when
 * absent, navigates to subscribe. onPause cancels both requests, so every resume fetches fresh
 * data.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.perkville.GetBalanceRequest
import app.perkville.GetPerksRequest
import com.weldaza.fma.model.GetBalanceResponse
import com.weldaza.fma.model.PKVEntity
import com.weldaza.fma.model.Perk
import com.weldaza.horizonfitnesscenter.R
import kotlinx.coroutines.launch

/**
 * Perkville's main screen: the member's points, and the ways to the perks, redeeming one, the vouchers and inviting a
 * friend. A member not on Perkville yet is sent to subscribe.
 */
class PerkvilleMainFragment : PerkvilleFragment() {
    private var pointsView: TextView? = null
    private var entity: PKVEntity? = null
    /**
     * Empty until the perks request returns, and buttons tapped before then pass an empty array.
     */
    private var perks: Array<Perk> = emptyArray()
    private var balanceRequest: GetBalanceRequest? = null
    private var perksRequest: GetPerksRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_perkville_main, container, false)
        pointsView = view.findViewById(R.id.pkv_points)
        // The directions lambda runs at tap time, so it reads the latest perks and entity. A null
        // result ignores the tap, and !! fails at once if the layout lacks the id.
        fun button(id: Int, directions: () -> NavDirections?) =
            view.findViewById<View>(id)!!.setOnClickListener { directions()?.let { findNavController().navigate(it) } }
        button(R.id.pkv_perks) { PerkvilleMainFragmentDirections.toPerkvillePerksAction(perks) }
        // Redeem needs the member entity, so a tap does nothing before the balance has loaded.
        button(R.id.pkv_redeem) { entity?.let { PerkvilleMainFragmentDirections.toPerkvilleRedeemAction(perks, it) } }
        button(R.id.pkv_vouchers) { PerkvilleMainFragmentDirections.toPerkvilleVouchersAction() }
        button(R.id.pkv_invite) { PerkvilleMainFragmentDirections.toPerkvilleInviteAction(perks) }
        return view
    }

    override fun onResume() {
        super.onResume()
        val accessToken = cryptoHelper.getAccessTokenOrDefault("")
        perksRequest = GetPerksRequest(accessToken, { perks = it.perks.orEmpty().toTypedArray() }, { dialogHelper.showError(it) })
        perksRequest?.execute()
        // lifecycleScope ties the coroutine to the fragment's lifecycle. The balance request is
        // built only once getEmail has returned inside it.
        lifecycleScope.launch {
            balanceRequest = GetBalanceRequest(getEmail(), accessToken, { onBalance(it) }, { dialogHelper.showError(it) })
            balanceRequest?.execute()
        }
    }

    private fun onBalance(response: GetBalanceResponse) {
        val entity = response.entity
        if (entity == null) {
            // Without an entity the points text is left unchanged and the member is sent to
            // subscribe.
            findNavController().navigate(PerkvilleMainFragmentDirections.toPerkvilleSubscribeAction())
            return
        }
        this.entity = entity
        // A balance of 120 is formatted into the pkv_perks_pts string as "120".
        pointsView?.text = getString(R.string.pkv_perks_pts, entity.balance.toString())
    }

    override fun onPause() {
        super.onPause()
        // Both are cancelled so their callbacks don't run against a paused screen.
        balanceRequest?.cancel()
        perksRequest?.cancel()
    }
}
