/*
 * Holds typed references to a LinearLayout root and its two TextViews, balance and locationName,
 * so callers reach them without repeated lookups. Callers get an instance only through bind, which
 * looks up each child by id and fails at once, naming the first one that is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class BalanceLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView balance;

    @NonNull
    public final TextView locationName;

    private BalanceLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
                                   @NonNull TextView locationName) {
        this.rootView = rootView;
        this.balance = balance;
        this.locationName = locationName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BalanceLocationBinding bind(@NonNull View rootView) {
        // id holds the first child view that could not be found
        int id;
        // id is overwritten before each lookup, so when the code breaks out of this block it still
        // holds the id of the view that was not found.
        missingId: {
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.locationName;
            TextView locationName = ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. It runs after
            // both lookups, so a missing child is reported before a wrong root type.
            return new BalanceLocationBinding((LinearLayout) rootView, balance, locationName);
        }
        // This line is reached only through break, and getResourceName turns the saved id into its
        // full resource name. For example, if balance is found but locationName is not, the
        // message names locationName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
