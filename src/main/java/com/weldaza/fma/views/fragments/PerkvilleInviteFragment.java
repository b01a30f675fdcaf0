/*
 * Lets the user send invitations to the email text typed into a field. onCreate picks the referral
 * perk out of the navigation arguments, and onCreateView uses it to word the points label.
 * onCreateView also wires the send button, which is enabled only while the field has text. Sending
 * hides the keyboard, cancels any earlier invite request, shows a loading dialog and starts a new
 * request. The response or error is shown in a dialog, and dismissing a success dialog pops the
 * back stack.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.model.PKVErrorCode;
import com.weldaza.fma.model.PKVGenericResponse;
import com.weldaza.fma.model.Perk;
import com.weldaza.fma.model.filters.PerkFilters;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import app.perkville.InviteRequest;

import app.util.ButtonStyler;

import app.location2.CredentialsManager;

/**
 * Invite friends to perkville
 */
public class PerkvilleInviteFragment extends PerkvilleFragment {

    /**
     * Only one invite runs at a time. sendInvite cancels this request before replacing it, and
     * onDestroy cancels and clears it.
     */
    private InviteRequest inviteRequest;
    /**
     * Holds the first perk that passes filterByTitleReferAFriend in the arguments. It is null when
     * there are no arguments or no match, and null selects the default label without points.
     */
    private Perk referralPerk;
    private EditText emailInput;
    private Button sendButton;

    /**
     * Only the send button's id triggers an invite; any other button is ignored.
     */
    private void handleButtonClick(Button clickedButton) {
        if (clickedButton.getId() == R.id.send_email) {
            sendInvite();
        }
    }

    private void onInviteResponse(PKVGenericResponse response) {
        // A null response is reported as unreadable server data. A failure with at least one error
        // code shows only the first code's message. Any other non-success case, such as a failure
        // with an empty error list or neither flag set, shows the generic invite-failed text.
        if (response != null) {
            getDialogHelper().dismissProgressDialog();
            if (response.isSuccess()) {
                getDialogHelper().showSuccessDialog(getString(R.string.pkv_invite_success), this::onSuccessDismissed);
            } else if (response.isFailure()
                    && response.getErrors() != null && response.getErrors().size() > 0) {
                PKVErrorCode pkvErrorCode = response.getErrors().get(0);
                getDialogHelper().showErrorMessage(getString(R.string.dialog_error_title),
                                new Throwable(pkvErrorCode.getMessage()));
            } else {
                getDialogHelper().showErrorMessage(getString(R.string.dialog_error_title),
                                new Throwable(getString(R.string.pkv_invite_failed)));
            }
        } else {
            getDialogHelper().showErrorMessage(getString(R.string.dialog_error_title),
                            new Throwable(getString(R.string.server_data_error)));
        }
    }

    /**
     * On a network-level failure, the loading dialog is dismissed and the error is handed to
     * showError.
     */
    private void onInviteError(VolleyError error) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showError(error);
    }

    private void sendInvite() {
        if (getActivity() != null) {
            // The keyboard is hidden using the input's window token. This step is skipped when the
            // fragment has no activity or the service is unavailable.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
            }
        }

        if (inviteRequest != null) {
            inviteRequest.cancel();
        }

        // The whole field is sent as one string; nothing here splits or validates it beyond the
        // non-empty state that enables the button.
        String emails = emailInput.getText().toString();
        String token = CredentialsManager.getInstance(getContext()).getToken();
        // The second credential comes from the crypto helper, which supplies the given default
        // when no token is stored.
        String animKey = getCryptoHelper().getAccessTokenOrDefault("");
        getDialogHelper().showLoadingDialog();
        inviteRequest = new InviteRequest(token, animKey, emails,
                        this::onInviteResponse,
                        this::onInviteError);
        inviteRequest.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Reset first, so a fragment without arguments or a matching perk always uses the default
        // label.
        referralPerk = null;
        if (args == null) {
            return;
        }
        // The arguments are read with the perks screen's args class, so this screen must be
        // reached with that same perks array.
        PerkvillePerksFragmentArgs inviteArgs = PerkvillePerksFragmentArgs.fromBundle(args);

        for (Perk perk : inviteArgs.getPerks()) {
            if (PerkFilters.filterByTitleReferAFriend(perk)) {
                referralPerk = perk;
                // The loop stops at the first match; any later matching perks are ignored.
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perkville_invite, container, false);

        emailInput = (EditText) view.findViewById(R.id.invite_email);

        TextView pointsLabel = view.findViewById(R.id.pkv_points_to_earn);

        int color = ContextCompat.getColor(view.getContext(), R.color.successAction);
        View.OnClickListener listener = this::onSendClick;

        sendButton =  view.findViewById(R.id.send_email);
        ButtonStyler.setButtonColor(sendButton, color);
        sendButton.setOnClickListener(listener);
        // The button starts disabled because the field is empty. The text watcher re-evaluates it
        // on every change: typing one character enables it, and deleting that character disables
        // it again.
        sendButton.setEnabled(false);
        // The envelope icon is tinted with the input's default text color so it matches the typed
        // text.
        IconDrawable drawable = new IconDrawable(getActivity(), FontAwesomeIcons.fa_envelope_o)
                .color(emailInput.getTextColors().getDefaultColor())
                .sizeDp(16);
        emailInput.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Gym selectedGym = getFMAApplication().getSelectedGym();
        String studioName;
        if (selectedGym != null) {
            studioName = selectedGym.getName();
        } else {
            // Without a selected gym, the label is formatted with an empty studio name.
            studioName = "";
        }
        if (referralPerk !=  null) {
            // The point value is turned into text with String.valueOf before it fills the format
            // string.
            pointsLabel.setText(getString(R.string.pkv_invite_you_earn, String.valueOf(referralPerk.getPoints()), studioName));
        } else {
            pointsLabel.setText(getString(R.string.pkv_invite_you_earn_default, studioName));
        }

        return view;
    }

    private void onSendClick(View v) {
        handleButtonClick((Button)v);
    }

    @Override
    public void onDestroy() {
        // Any invite still in flight is cancelled and the reference dropped before the fragment is
        // torn down.
        if (inviteRequest != null) {
            inviteRequest.cancel();
            inviteRequest = null;
        }
        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    private void onSuccessDismissed(DialogInterface dialog, int which) {
        // Closing the success dialog leaves this screen by popping the navigation back stack.
        FragmentKt.findNavController(this).popBackStack();
    }
}
