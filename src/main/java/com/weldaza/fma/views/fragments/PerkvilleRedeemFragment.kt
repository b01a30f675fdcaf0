/*
 * Lists the redeemable perks from the navigation arguments. Selecting one opens a confirmation
 * dialog whose callback redeems it with the member's email and access token. A successful response
 * navigates to the vouchers. Otherwise the first server error message, or a generic one, is shown.
 * onPause cancels the latest redeem request.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PerkListAdapter
import app.adapters.SectionedAdapter
import app.perkville.RedeemPointsRequest
import com.weldaza.fma.model.PKVRedeemPointsResponse
import com.weldaza.fma.model.Perk
import com.weldaza.fma.views.fragments.dialogs.VoucherConfirmationFragmentDialog
import com.weldaza.horizonfitnesscenter.R
import kotlinx.coroutines.launch

/** The perks the member can redeem; a confirmed one is redeemed for a voucher, and the vouchers show. */
class PerkvilleRedeemFragment : PerkvilleFragment() {
    /**
     * Holds the most recent request. Each redeem replaces it, so onPause cancels only the last one
     * started.
     */
    private var redeemRequest: RedeemPointsRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = PerkvilleRedeemFragmentArgs.fromBundle(requireArguments())
        // Only perks whose isRedeem() is true are offered here.
        val adapter = PerkListAdapter(inflater.context, args.perks.filter { it.isRedeem() })
        adapter.setListener(object : SectionedAdapter.SelectionListener<Perk> {
            override fun onItemSelected(item: Perk) =
                VoucherConfirmationFragmentDialog.newInstance(R.string.pkv_redeem_title, args.userEntity, item) { _, _ -> redeem(item) }
                    .show(childFragmentManager, null)

            // No section is locked on this screen.
            override fun isSectionLocked(name: String) = false
        })
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    private fun redeem(perk: Perk) {
        val accessToken = cryptoHelper.getAccessTokenOrDefault("")
        lifecycleScope.launch {
            // The request is built inside the coroutine, once getEmail has returned.
            redeemRequest = RedeemPointsRequest(getEmail(), perk.id, accessToken, { onRedeemed(it) }, { dialogHelper.showError(it) })
            redeemRequest?.execute()
        }
    }

    private fun onRedeemed(response: PKVRedeemPointsResponse) {
        if (response.isSuccess) {
            findNavController().navigate(PerkvilleRedeemFragmentDirections.toPerkvilleVouchersFragment())
        } else {
            // When errors is null or empty, the generic server_data_error text is shown instead.
            dialogHelper.showError(Throwable(response.errors?.firstOrNull()?.message ?: getString(R.string.server_data_error)))
        }
    }

    override fun onPause() {
        super.onPause()
        redeemRequest?.cancel()
    }
}
