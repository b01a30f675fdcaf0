/*
 * Lists the selected user's payment methods in a RecyclerView under a SwipeRefreshLayout, using
 * fragment_profile_passes. The wallet view model supplies a loading flag and a payment-method
 * result: the flag drives the spinner, and each successful result installs a fresh adapter wired
 * to removeCard. Loads start once in onViewCreated with false, then with true on each pull and
 * each selected-user change. Because LiveData delivers its current value on observe, an already
 * selected user causes a second, true load right after the first.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.autocomplete.ApiResult
import app.filters.UserViewModel
import app.model3.PaymentMethod2
import app.profile.ProfileWalletAdapter
import app.profile.ProfileWalletViewModel
import com.weldaza.fma.feature.profile.presentation.ProfileDialogState
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// Wallet tab of the profile: the user's payment methods, account balance and purchase history (pull to refresh).
class ProfileWalletFragment : Fragment(R.layout.fragment_profile_passes) {

    private val walletViewModel: ProfileWalletViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        WalletTicketsViewModelFactory(this, null, WalletFragmentStoreProvider(this), null).invoke() as ProfileWalletViewModel
    }

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so the user selection is the
     * one the rest of the profile screen sees.
     */
    private val userViewModel: UserViewModel by sharedViewModel()

    // a stored card's trash can removes it (the adapter holds the listener weakly)
    private var removeCard: (Int) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks either view, nothing is wired and the tab stays empty.
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) ?: return
        val list = view.findViewById<RecyclerView>(R.id.list) ?: return
        list.layoutManager = LinearLayoutManager(view.context)

        // Reads list.adapter when tapped, so it always acts on the adapter current at that moment;
        // only ConnectCreditCard entries are removed, and other rows ignore the tap.
        removeCard = { position ->
            val card = ((list.adapter as ProfileWalletAdapter).getItem(position) as? ProfileDialogState.PaymentMethodState)?.paymentMethodEntity
            if (card is PaymentMethod2.ConnectCreditCard) {
                // post runs the spinner update on the view's UI thread whichever thread calls the
                // callback; the empty observer just keeps the returned LiveData active while the
                // view lives.
                walletViewModel.removePaymentMethod(card.uniqueIdentifier) { loading -> swipeRefresh.post { swipeRefresh.isRefreshing = loading } }
                    .observe(viewLifecycleOwner) {}
            }
        }
        swipeRefresh.setOnRefreshListener { walletViewModel.fetchPaymentMethods(true) }
        walletViewModel.isLoading.observe(viewLifecycleOwner) { loading -> swipeRefresh.isRefreshing = loading }
        walletViewModel.paymentMethods.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                // A new adapter replaces the old one on each success; any other result leaves the
                // current list on screen.
                list.adapter = ProfileWalletAdapter(view.context, result.value).apply { setPositionClickListener(removeCard) }
            }
        }
        walletViewModel.fetchPaymentMethods(false)
        // the user picked in the header (the member or a family member) has their own cards and purchases
        userViewModel.selectedUserLiveData.observe(viewLifecycleOwner) { walletViewModel.fetchPaymentMethods(true) }
    }

    companion object {
        fun newInstance(): ProfileWalletFragment = ProfileWalletFragment()
    }
}
