/*
 * Dialog that shows the card types a payment configuration accepts as a centred grid of card
 * images, three per row. It also builds a spoken description listing the same types. The
 * configuration travels as JSON: create puts it in the arguments, onSaveInstanceState writes it
 * again, and onCreate reads from saved state when present or otherwise from the arguments.
 * onCreateView builds the grid before the base dialog inflates its view, so the configuration must
 * already be restored. onViewCreated marks the window and the base message view as not important
 * for accessibility.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.views.fragment.dialog.MaterialDialog;
import com.mindbodyonline.android.views.ViewUtils;

import card.CardUtils;

import java.util.Arrays;
import java.util.Objects;

import api.PaymentUtils;

import serialization.BodySerializer;

public final class AcceptedCardsDialogFragment extends MaterialDialog<AcceptedCardsDialogFragment> {
    public static AcceptedCardsDialogFragment create(PaymentConfiguration paymentConfiguration) {
        AcceptedCardsDialogFragment dialogFragment = new AcceptedCardsDialogFragment();
        Bundle b = new Bundle();
        b.putString(argPaymentConfiguration, BodySerializer.toJson(paymentConfiguration));
        dialogFragment.setArguments(b);
        return dialogFragment;
    }

    /**
     * Receives whichever bundle onCreate chose, which is the saved state or the arguments; both
     * use the same key.
     */
    private void restoreArguments(Bundle savedInstanceState) {
        String argument = savedInstanceState.getString(argPaymentConfiguration, null);
        paymentConfiguration = BodySerializer.fromJson(argument,
                PaymentConfiguration.class
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = savedInstanceState == null ?
                getArguments() :
                savedInstanceState;

        if (bundle != null) {
            restoreArguments(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        super.setCustomView(createCardsLayout());
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private PaymentConfiguration paymentConfiguration;

    protected static final String argPaymentConfiguration = MaterialDialog.TAG
            + ".ARG_PAYMENT_CONFIGURATION";

    /**
     * An instance field that each createCardsLayout call appends to.
     */
    StringBuilder contentDescriptionBuilder = new StringBuilder();

    private ViewGroup createCardsLayout() {

        // 4dp, used as the vertical margin of each row and the horizontal margin of each image.
        int margin = ViewUtils.dpToPx(getContext(), 4);

        contentDescriptionBuilder.append(getString(R.string.image_description)).append(": ");

        LinearLayout root = new LinearLayout(getContext());
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setContentDescription("");

        // Assumes the configuration and its credit card rules are present; a null here throws.
        String[] cardTypes = paymentConfiguration.getCreditCardRules().getCreditCardTypesAccepted();

        // Appends "Exchange" as one extra entry so it gets its own image and place in the
        // description.
        if (PaymentUtils.isExchangeAllowed()) {
            cardTypes = Arrays.copyOf(cardTypes, cardTypes.length + 1);
            cardTypes[cardTypes.length - 1] = "Exchange";
        }

        // Ceiling division by three: 7 types give (7+2)/3 = 3 rows holding 3, 3 and 1 images, and
        // 0 types give no rows.
        int rowCount = (cardTypes.length + 2) / 3;
        for (int i = 0; i < rowCount; i++) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(0, margin, 0, margin);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            for (int j = 0; j < 3; j++) {
                int cardInd = i * 3 + j;
                if (cardInd >= cardTypes.length) {
                    break;
                }

                Drawable cardDrawable = PaymentUtils.getCardDrawable(CardUtils.getCardType(cardTypes[cardInd]),
                        getContext(),
                        false,
                        true
                );

                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                imageViewParams.setMargins(margin, 0, margin, 0);
                imageView.setLayoutParams(imageViewParams);

                // The first type gets no separator, the last gets the R.string.and text, and the
                // rest get a comma. Types A, B, C read as "A, B" + and-text + "C"; with two types
                // the second is also the last and gets the and-text.
                if (cardInd == 0 || cardInd >= cardTypes.length - 1) {
                    if (cardInd > 0) {
                        contentDescriptionBuilder.append(getString(R.string.and));
                    }
                } else {
                    contentDescriptionBuilder.append(", ");
                }

                contentDescriptionBuilder.append(cardTypes[cardInd]);
                imageView.setImageDrawable(cardDrawable);

                layout.addView(imageView);
            }
            root.addView(layout);
        }
        contentDescriptionBuilder.append(getString(R.string.cards_are_accepted_description));
        // The full sentence is set on the root, replacing the empty description set above.
        root.setContentDescription(contentDescriptionBuilder);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved again so onCreate can rebuild from saved state without the arguments.
        outState.putString(argPaymentConfiguration, BodySerializer.toJson(paymentConfiguration));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        // Throws NullPointerException if the fragment has no dialog at this point.
        Objects.requireNonNull(dialog);
        dialog.getWindow()
                .getDecorView()
                .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

}
