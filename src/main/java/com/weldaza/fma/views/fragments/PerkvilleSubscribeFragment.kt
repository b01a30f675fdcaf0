/*
 * Shows an email field and a send button that subscribes the user to Perkville. onResume fills the
 * field through the suspending getEmail. A click builds a PerkvilleSubscribeRequest from the
 * credentials store's email and an access token, replacing any request still pending. The response
 * handler shows a success dialog that pops back, or an error dialog, and onPause cancels any
 * pending request. The email sent comes from the credentials store, not from the text shown in the
 * field.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.weldaza.fma.model.PKVAddClientResponse
import com.weldaza.horizonfitnesscenter.R
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import app.util.ButtonStyler
import perkville.PerkvilleSubscribeRequest
import kotlinx.coroutines.launch

class PerkvilleSubscribeFragment : PerkvilleFragment() {
    private var emailView: TextView? = null
    /**
     * Holds the request in flight so a new send or a pause can cancel it.
     */
    private var subscribeRequest: PerkvilleSubscribeRequest? = null

    private fun onSendClicked(button: Button) {
        // Only the send_email button starts a request; any other id is ignored.
        when (button.id) {
            R.id.send_email -> sendSubscriptionRequest()
        }
    }

    private fun sendSubscriptionRequest() {
        // Cancelling the previous request first leaves just one request whose callbacks are
        // active.
        subscribeRequest?.cancel()

        val email = dataStore.getEmail()
        // When no token is available, the default passed here is used.
        val accessToken = cryptoHelper.getAccessTokenOrDefault("")

        subscribeRequest = PerkvilleSubscribeRequest(
                email,
                accessToken,
                { response -> handleSubscribeResponse(response) },
                { e1 -> handleSubscribeError(e1) })

        subscribeRequest?.execute()
    }

    private fun handleSubscribeResponse(response: PKVAddClientResponse?) {
        if (response != null) {
            if (response.isSuccess) {
                dialogHelper.showSuccessDialog(getString(R.string.pkv_subscription_success)) { _, _ ->
                    // pop back to previous page
                    findNavController().popBackStack()
                }
            } else if (response.isFailure && response.errors != null && response.errors.size > 0) {
                val error = response.errors[0]
                dialogHelper.showError(Throwable(error.message))
            } else {
                dialogHelper.showError(Throwable(getString(R.string.pkv_subscription_failed)))
            }
        } else {
            // A null response is treated the same as an unexplained failure.
            dialogHelper.showError(Throwable(getString(R.string.pkv_subscription_failed)))
        }
    }

    private fun handleSubscribeError(e1: VolleyError) =
            dialogHelper.showError(e1)

    private fun handleSendClick(v: View) =
        onSendClicked(v as Button)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_perkville_subscribe, container, false)

        emailView = view.findViewById(R.id.email)

        val successActionColor = ContextCompat.getColor(view.context, R.color.successAction)
        val sendButtonClick = View.OnClickListener { view -> handleSendClick(view) }
        // The !! throws if the layout has no send_email button.
        val sendButton = view.findViewById<Button>(R.id.send_email)!!
        ButtonStyler.setButtonColor(sendButton, successActionColor)
        sendButton.setOnClickListener(sendButtonClick)
        // This is a 16dp envelope icon, placed at the start (left) edge of the email field.
        val emailIcon = IconDrawable(activity, FontAwesomeIcons.fa_envelope_o)
                .color(-13421773)
                .sizeDp(16)
        emailView?.setCompoundDrawablesWithIntrinsicBounds(emailIcon, null, null, null)

        return view
    }

    override fun onPause() {
        super.onPause()

        // The field is cleared after cancelling so the next send starts fresh.
        if (subscribeRequest != null) {
            subscribeRequest?.cancel()
            subscribeRequest = null
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume and is cancelled with the fragment's lifecycle. An
        // AppException from getEmail is not caught here.
        lifecycleScope.launch {
            emailView?.let {
                it.text = getEmail()
            }
        }
    }
}
