/*
 * Shows a plain RecyclerView of vouchers that is refilled from a vouchers request each time the
 * page resumes, and cancels that request on pause. The fragment keeps its own reference to the
 * adapter so the success callback can replace the list's contents, while a failure goes to the
 * dialog helper instead.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.VoucherListAdapter
import app.perkville.GetVouchersRequest
import kotlinx.coroutines.launch

/** The member's Perkville vouchers, each with its barcode. */
class PerkvilleVouchersFragment : PerkvilleFragment() {
    private var adapter: VoucherListAdapter? = null
    private var vouchersRequest: GetVouchersRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply a bare adapter means the RecyclerView's, so the same adapter is also
            // stored in the fragment's field, where the request callback reaches it.
            adapter = VoucherListAdapter(context, mutableListOf()).also { this@PerkvilleVouchersFragment.adapter = it }
        }

    override fun onResume() {
        super.onResume()
        // The token is read on the main thread before the coroutine starts, falling back to the
        // default passed here.
        val accessToken = cryptoHelper.getAccessTokenOrDefault("")
        lifecycleScope.launch {
            vouchersRequest = GetVouchersRequest(getEmail(), accessToken, { response ->
                adapter?.clearItems()
                adapter?.addAll(response.expanded.orEmpty())
            }, { dialogHelper.showError(it) })
            vouchersRequest?.execute()
        }
    }

    override fun onPause() {
        super.onPause()
        vouchersRequest?.cancel()
    }
}
