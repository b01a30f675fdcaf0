package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.autocomplete.ApiResult
import app.profile.ProfileWalletAdapter
import app.profile.ProfileWalletViewModel
import com.weldaza.horizonfitnesscenter.R

// Wallet tab of the profile: the user's payment methods, account balance and purchase history (pull to refresh).
class ProfileWalletFragment : Fragment(R.layout.fragment_profile_passes) {

    private val walletViewModel: ProfileWalletViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        WalletTicketsViewModelFactory(this, null, WalletFragmentStoreProvider(this), null).invoke() as ProfileWalletViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) ?: return
        val list = view.findViewById<RecyclerView>(R.id.list) ?: return
        list.layoutManager = LinearLayoutManager(view.context)

        swipeRefresh.setOnRefreshListener { walletViewModel.fetchPaymentMethods(true) }
        walletViewModel.isLoading.observe(viewLifecycleOwner) { loading -> swipeRefresh.isRefreshing = loading }
        walletViewModel.paymentMethods.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                list.adapter = ProfileWalletAdapter(view.context, result.value)
            }
        }
        walletViewModel.fetchPaymentMethods(false)
    }

    companion object {
        fun newInstance(): ProfileWalletFragment = ProfileWalletFragment()
    }
}
