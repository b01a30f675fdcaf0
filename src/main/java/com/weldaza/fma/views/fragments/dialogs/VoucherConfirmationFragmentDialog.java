/*
 * Shows a confirmation dialog for redeeming a perk with points. It inflates a layout and subtracts
 * the perk's points from the entity's balance. The result picks an enough or not-enough message,
 * and the dialog shows the cost as negative points and the remaining balance, in red when it is
 * below zero. newInstance stores the title, entity and perk in the arguments and keeps the Confirm
 * listener in a field. The title and content are filled only when a layout inflater is available;
 * otherwise the dialog gets title 0 and no custom view.
 */
package com.weldaza.fma.views.fragments.dialogs;

import app.dialog.MessageDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.model.PKVEntity;
import com.weldaza.fma.model.Perk;
import com.weldaza.horizonfitnesscenter.R;

import app.util.ColorUtils;
import app.util.DialogHelper;

public class VoucherConfirmationFragmentDialog extends DialogFragment {

    /**
     * Receives Confirm clicks; it is kept in memory rather than in the arguments bundle.
     */
    private DialogInterface.OnClickListener listener;

    public static VoucherConfirmationFragmentDialog newInstance(int titleResource, PKVEntity entity,
                                                                Perk perk,
                                                                DialogInterface.OnClickListener
                                                                        listener) {
        VoucherConfirmationFragmentDialog fragment = new VoucherConfirmationFragmentDialog();

        Bundle args = new Bundle();
        args.putInt("title", titleResource);
        // The entity is stored as Serializable and the perk as Parcelable, so each type must
        // support that mechanism for the arguments to hold them.
        args.putSerializable("entity", entity);
        args.putParcelable("perk", perk);

        fragment.setArguments(args);
        fragment.listener = listener;

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Stays 0 unless both the inflater and the arguments are present.
        int title = 0;
        int message = 0;

        MessageDialogBuilder builder = DialogHelper.createBuilder(getActivity());

        View rootView = null;
        LayoutInflater inflater = null;
        // The inflater is looked up only while the fragment has a context; without one, no content
        // view is built.
        if (getContext() != null) {
            inflater = ContextCompat.getSystemService(getContext(), LayoutInflater.class);
        }
        if (inflater != null) {
            // getView() serves only as the layout-params parent; because attachToRoot is false,
            // the inflated view is returned detached and handed to the builder later.
            rootView =
                    inflater.inflate(R.layout.pkv_voucher_confirmation_dialog, (ViewGroup) getView()
                            , false);


            // Default message, overwritten below whenever arguments exist.
            message = R.string.pkv_voucher_message_not_enough;

            if (args != null) {
                Perk perk = args.getParcelable("perk");
                PKVEntity entity = (PKVEntity) args.getSerializable("entity");
                // A missing entity counts as a balance of 0 and a missing perk as 0 points. For
                // example, balance 500 minus perk 300 gives 200 and the enough message, while a
                // perk of 700 gives -200 and the not-enough message.
                int pkvBalance = entity != null ? entity.getBalance() : 0;
                int balance = pkvBalance - (perk != null ? perk.getPoints() : 0);
                message = balance >= 0 ?
                        R.string.pkv_voucher_message_enough :
                        R.string.pkv_voucher_message_not_enough;
                TextView messageView = rootView.findViewById(sdk.pendo.io.R.id.message);
                TextView title_perk = rootView.findViewById(R.id.pkv_redeem_title);
                TextView pkv = rootView.findViewById(R.id.pkv_redeem_perk_point);
                TextView remaining = rootView.findViewById(R.id.pkv_redeem_remaining_balance);
                messageView.setText(message);
                // The message text uses the messageText color at 80% alpha.
                messageView.setTextColor(ColorUtils.withAlpha(ContextCompat.getColor(getContext(),
                        R.color.messageText), 0.80f));

                title_perk.setText(perk != null ? perk.getTitle() : "");
                // The cost is shown negated, so a 300-point perk appears as "-300" inside the
                // pkv_perks_pts format.
                pkv.setText(getString(R.string.pkv_perks_pts, String.valueOf(perk != null ?
                        -perk.getPoints() : 0)));
                remaining.setText(getString(R.string.pkv_perks_pts, String.valueOf(balance)));
                // The remaining balance is red only when it is negative; 0 keeps the normal
                // message color.
                remaining.setTextColor(balance < 0 ? Color.RED :
                        ContextCompat.getColor(getContext(), R.color.messageText));
                title = args.getInt("title");
            }
        }

        // Only Confirm reports to the stored listener; Cancel has no listener attached.
        builder.setTitle(title)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(android.R.string.cancel, null);

        if (rootView != null) {
            builder.setView(rootView);
        }

        return builder.create();
    }
}
