/*
 * Holds typed references to the three text views of a purchase row (date, name and price), found
 * under an already-inflated ConstraintLayout. bind looks them up in that order and builds the
 * binding only if all three exist. Otherwise it throws an exception naming the first one that is
 * missing.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class PurchaseItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView purchaseDate;

    @NonNull
    public final TextView purchaseName;

    @NonNull
    public final TextView purchasePrice;

    private PurchaseItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView purchaseDate,
            @NonNull TextView purchaseName,
            @NonNull TextView purchasePrice) {
        this.rootView = rootView;
        this.purchaseDate = purchaseDate;
        this.purchaseName = purchaseName;
        this.purchasePrice = purchasePrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseItemBinding bind(@NonNull View rootView) {
        // This is set before each lookup so the error path reports the ID that failed. If
        // purchaseName is missing, the message names purchaseName and purchasePrice is never
        // searched.
        int id;
        missingId: {
            id = R.id.purchaseDate;
            TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
            if (purchaseDate == null) {
                break missingId;
            }

            id = R.id.purchaseName;
            TextView purchaseName = ViewBindings.findChildViewById(rootView, id);
            if (purchaseName == null) {
                break missingId;
            }

            id = R.id.purchasePrice;
            TextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
            if (purchasePrice == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new PurchaseItemBinding((ConstraintLayout) rootView, purchaseDate, purchaseName,
                    purchasePrice);
        }
        // This is reached only through a break, with id holding the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
