/*
 * Shows a dialog for switching the selected location, and reports what the user did back to the
 * host. Loading starts in refreshState, which calls viewModel.getLocations. The observer of
 * locationsLiveData then fills the selected-location row, the favorite star and the adapter list,
 * or shows an error layout with a retry action. When a row is tapped, onItemSelected calls
 * selectLocation, observes its outcome, dismisses the dialog and sends a Result. Cancelling and
 * the other-locations button also send a Result. Every Result is encoded with toBundle, delivered
 * through setFragmentResult under the key from the arguments, and decoded by the host with
 * Result.fromBundle.
 */
package com.weldaza.fma.feature.location

import app.analytics2.FeatureValue
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.common.view.showErrorState
import com.weldaza.horizonfitnesscenter.R
import app.autocomplete.ApiResult
import app.binding2.LocationPickerBinding2
import network.NetworkUnavailableException
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.contact.ui.PelmeFenAdapter
import app.contact.ui.PelmeFenDialogFragmentArgs
import app.presentation.ClientState
import app.model3.WapLocationEntity
import app.util.DialogHelper
import app.util.DrawableUtils
import app.util.NotificationPrefs
import app.pelmefen.PelmeFenViewModel

/**
 * Dialog for quickly switching the selected location.
 */
class PelmeFenDialogFragment : DialogFragment(), PelmeFenAdapter.ItemListener {

    /**
     * Each subtype maps to its own RESULT_ACTION_* integer stored under RESULT_KEY_ACTION, and
     * toBundle and fromBundle must stay in step on these codes.
     */
    sealed class Result {
        object Cancelled : Result()

        data class LocationSelected(
            val siteId: Long,
            val subscriberClientState: ClientState
        ) : Result()

        object OtherLocations : Result()

        data class Error(
            val error: Throwable
        ) : Result()

        /**
         * For example, LocationSelected(42, state) becomes a bundle with action 3, site id 42 and
         * the client state, while Cancelled and OtherLocations carry only their action code.
         */
        fun toBundle(): Bundle {
            return when (this) {
                Cancelled -> bundleOf(RESULT_KEY_ACTION to RESULT_ACTION_CANCEL)
                is LocationSelected -> bundleOf(
                    RESULT_KEY_ACTION to RESULT_ACTION_LOCATION_SELECTED,
                    RESULT_KEY_SITE_ID to this.siteId,
                    RESULT_KEY_CLIENT_STATE to this.subscriberClientState,
                )
                OtherLocations -> bundleOf(RESULT_KEY_ACTION to RESULT_ACTION_OTHER_LOCATIONS)
                is Error -> {
                    // The throwable is stored as a Serializable value and is read back with
                    // getSerializable in fromBundle.
                    val error: Throwable = this.error
                    bundleOf(
                        RESULT_KEY_ACTION to RESULT_ACTION_ERROR,
                        RESULT_KEY_ERROR to error,
                    )
                }
            }
        }

        companion object {
            fun fromBundle(bundle: Bundle): Result {
                // getInt returns 0 when the action key is absent, and 0 matches no constant, so
                // such a bundle reaches the else branch and throws IllegalStateException.
                return when (bundle.getInt(RESULT_KEY_ACTION)) {
                    RESULT_ACTION_CANCEL -> Cancelled
                    RESULT_ACTION_OTHER_LOCATIONS -> OtherLocations
                    // A missing site id reads as 0, and a missing client state falls back to
                    // ClientState.IdleState instead of failing.
                    RESULT_ACTION_LOCATION_SELECTED -> LocationSelected(
                        bundle.getLong(RESULT_KEY_SITE_ID),
                        bundle.getParcelable<ClientState>(RESULT_KEY_CLIENT_STATE) ?: ClientState.IdleState
                    )
                    RESULT_ACTION_ERROR -> Error(bundle.getSerializable(RESULT_KEY_ERROR) as Throwable)
                    else -> error("Unrecognized result action")
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Properties
    // ------------------------------------------------------------------------

    private val args: PelmeFenDialogFragmentArgs? by lazy {
        // The arguments are parsed once, on first use. The value is null when the fragment has no
        // arguments, which also makes breadcrumbRegion and resultListenerKey null.
        arguments?.let { PelmeFenDialogFragmentArgs.fromBundle(it) }
    }

    /**
     * A new FeatureValue is built on each access and is passed to selectLocation, or null when
     * there is no region.
     */
    private val breadcrumbRegion: FeatureValue?
        get() = args?.breadcrumbRegion?.let { FeatureValue(it) }

    /**
     * This is an optional direct callback that receives the same outcomes alongside the fragment
     * result.
     */
    var listener: Listener? = null

    private val resultListenerKey: String?
        get() = args?.resultListenerKey

    private val viewModel: PelmeFenViewModel by viewModel<PelmeFenViewModel>()

    /**
     * Set at the end of onCreateDialog and cleared in onDestroyView, so refreshState reads it
     * null-safely.
     */
    private var binding: LocationPickerBinding2? = null

    // ------------------------------------------------------------------------
    // Public interface
    // ------------------------------------------------------------------------

    interface Listener {
        /**
         * Receives the raw ApiResult from selectLocation before the dialog is dismissed.
         */
        fun onResult(result: ApiResult<ClientState>)

        fun onOtherLocationsRequested()
    }

    // ------------------------------------------------------------------------
    // Life cycle
    // ------------------------------------------------------------------------

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Cancelling is allowed by setCancelable(true), and it tells the host that the dialog
        // closed without a choice.
        sendResult(Result.Cancelled)
    }

    // PelmeFenAdapter.ItemListener

    override fun onItemChecked(adapter: PelmeFenAdapter, position: Int, isChecked: Boolean) {
        // Forwards a row's star toggle to the view model, and does nothing when the position
        // yields no item.
        val item = adapter?.getItem(position)
        if (item != null) viewModel.updateLocation(item, isChecked)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = DialogHelper.createBuilder(context)
        val inflater = LayoutInflater.from(context)

        val pelmeFenBinding = LocationPickerBinding2.inflate(inflater).apply {
            // dismiss() does not trigger onCancel, so this path sends only OtherLocations and no
            // Cancelled result.
            pickerOtherLocations.setDebouncedClickAction {
                dismiss()
                listener?.onOtherLocationsRequested()
                sendResult(Result.OtherLocations)
            }

            // The star background is themed with the selected-star checkbox style
            val contextWrapper = ContextThemeWrapper(
                context,
                R.style.PelmeFenCheckboxStarsSelected
            )
            selectedLocationView.pickerStar.background = DrawableUtils.getDrawable(
                contextWrapper,
                R.dimen.pelmeFenStarIconSize
            )

            // The adapter gets this fragment as its ItemListener, so row toggles and taps come
            // back to onItemChecked and onItemSelected.
            list.adapter = PelmeFenAdapter(this@PelmeFenDialogFragment)
        }
        builder.apply {
            setTitle(R.string.switch_studio)
            viewModel.loadingLiveData.observe(this@PelmeFenDialogFragment) { loading ->
                pelmeFenBinding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
            }
            // ApiResult has only Success and Failure here, so exactly one of the list and the
            // empty layout is visible.
            viewModel.locationsLiveData.observe(this@PelmeFenDialogFragment) { result ->
                pelmeFenBinding.emptyLayout.emptyLayout.visibility =
                    if (result is ApiResult.Failure) View.VISIBLE else View.GONE
                pelmeFenBinding.list.visibility =
                    if (result is ApiResult.Success) View.VISIBLE else View.GONE
                if (result is ApiResult.Success) {
                    pelmeFenBinding.selectedLocationView.apply {
                        pickerTitle.text = result.value.selectedLocation.locationName
                        pickerSubtitle.text = result.value.selectedLocation.state
                        pickerStar.isChecked = result.value.selectedLocation.isFavorite
                    }
                    pelmeFenBinding.pickerOtherLocations.visibility =
                        if (result.value.showOtherLocationsButton) View.VISIBLE else View.GONE

                    (pelmeFenBinding.list.adapter as? PelmeFenAdapter)?.setItems(result.value.wapLocations)
                    // Reattached on every Success so that toggling the star updates the latest
                    // selected location.
                    pelmeFenBinding.selectedLocationView.pickerStar.setOnCheckedChangeListener { _, isChecked ->
                        viewModel.updateLocation(result.value.selectedLocation, isChecked)
                    }
                } else if (result is ApiResult.Failure) {
                    // A network outage gets its own header text, and both error states retry
                    // through refreshState.
                    if (result.error is NetworkUnavailableException) {
                        pelmeFenBinding.emptyLayout.showErrorState(
                            getString(R.string.generic_error_message_network_unavailable_header),
                            getString(R.string.generic_error_message_network_unavailable_sub_header),
                        ) { refreshState() }
                    } else {
                        pelmeFenBinding.emptyLayout.showErrorState(
                            getString(R.string.generic_error_message_header),
                            getString(R.string.generic_error_message_sub_header),
                        ) { refreshState() }
                    }
                }
            }
            setView(pelmeFenBinding.root)
            setCancelable(true)
        }
        // The first load starts before binding is assigned, so only getLocations takes effect here
        // and the initial visibility comes from the layout.
        refreshState()
        binding = pelmeFenBinding
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    // ------------------------------------------------------------------------
    // PelmeFenAdapter.ItemListener
    // ------------------------------------------------------------------------

    override fun onItemSelected(selectedItem: WapLocationEntity?) {
        // A null selection is ignored. Each tap observes a fresh LiveData from selectLocation, and
        // every emission notifies the listener, marks the prompt as shown, dismisses the dialog
        // and sends the result, in that order.
        selectedItem?.let { item ->
            viewModel.selectLocation(item, breadcrumbRegion)
                .observe(this) { result ->
                    listener?.onResult(result)

                    // For example, a Success for an item with siteId 42 gives LocationSelected(42,
                    // returned state), and a Failure gives Error with its throwable.
                    val sendResult = when (result) {
                        is ApiResult.Success -> Result.LocationSelected(
                            item.siteId,
                            result.value
                        )
                        is ApiResult.Failure -> Result.Error(result.error)
                    }

                    // Skipped when the fragment is not attached to an activity.
                    activity?.let { NotificationPrefs.setPromptShown(it, true) }

                    dismiss()
                    sendResult(sendResult)
                }
        }
    }

    // ------------------------------------------------------------------------
    // Utilities
    // ------------------------------------------------------------------------

    private fun refreshState() {
        // The error layout is hidden and the list is shown before reloading, so a retry starts
        // from the list view.
        binding?.emptyLayout?.emptyLayout?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE

        viewModel.getLocations()
    }

    /*
     * Sends the result to the host as a FragmentResult, under the 'resultListenerKey' argument, or
     * under a default key if that argument is not set.
     */
    private fun sendResult(result: Result) {
        // Falls back to the default key when the arguments give none.
        val key = resultListenerKey ?: RESULT_LISTENER_KEY
        setFragmentResult(key, result.toBundle())
    }

    companion object {
        const val RESULT_LISTENER_KEY = "location.pelmefen.dialog.result"
        /**
         * The bundle keys share the listener key as a prefix, for example
         * "location.pelmefen.dialog.result.action".
         */
        const val RESULT_KEY_ACTION = "$RESULT_LISTENER_KEY.action"

        /**
         * The codes are distinct and nonzero, so getInt's default of 0 never matches a real
         * action.
         */
        const val RESULT_ACTION_CANCEL = 1
        const val RESULT_ACTION_OTHER_LOCATIONS = 2
        const val RESULT_ACTION_LOCATION_SELECTED = 3
        const val RESULT_ACTION_ERROR = 4

        const val RESULT_KEY_SITE_ID = "$RESULT_LISTENER_KEY.siteid"
        const val RESULT_KEY_CLIENT_STATE = "$RESULT_LISTENER_KEY.clientState"
        const val RESULT_KEY_ERROR = "$RESULT_LISTENER_KEY.error"

        /**
         * Both arguments are read back through PelmeFenDialogFragmentArgs.fromBundle in args, and
         * the result key is set to the default RESULT_LISTENER_KEY.
         */
        fun newInstance(breadcrumbRegion: String): PelmeFenDialogFragment {
            return PelmeFenDialogFragment().apply {
                arguments = bundleOf(
                    "breadcrumbRegion" to breadcrumbRegion,
                    "resultListenerKey" to RESULT_LISTENER_KEY
                )
            }
        }
    }
}
