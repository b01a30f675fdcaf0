package com.weldaza.fma.views.fragments

import app.adapters.SectionedAdapter
import app.api.MindBodyRequest
import com.android.volley.VolleyError

/**
 * A list filled by one SOAP call ([load]), the appointments pages' base: loaded when shown if stale, again on pull to
 * refresh, its call cancelled when the page leaves the screen.
 */
abstract class SoapListFragment : EngageRecyclerViewFragment(), SectionedAdapter.SelectionListener<Any> {
    private var request: MindBodyRequest<*, *>? = null

    /** Starts the list's call. */
    protected abstract fun load(): MindBodyRequest<*, *>

    override fun onResume() {
        super.onResume()
        if (shouldRefresh()) onRefresh()
    }

    override fun onPause() {
        super.onPause()
        request?.cancel()
        setRefreshing(false)
    }

    override fun onRefresh() {
        request?.cancel()
        setRefreshing(true)
        request = load().also { it.execute() }
    }

    /** Shows the list's [adapter], whose selections come to [onItemClicked]. */
    protected fun <T> showItems(adapter: SectionedAdapter<T>) {
        markRefreshed()
        setRefreshing(false)
        @Suppress("UNCHECKED_CAST")
        adapter.setListener(this as SectionedAdapter.SelectionListener<T>)
        applyAdapter(adapter)
    }

    protected fun onLoadError(error: VolleyError) {
        setRefreshing(false)
        updateEmptyVisibility()
        dialogHelper.showError()
    }
}
