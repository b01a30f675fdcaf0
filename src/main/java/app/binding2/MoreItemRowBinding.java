/*
 * Binds a ConstraintLayout row that holds one TextView, moreItemTitle. The binding comes either
 * from an existing view through bind or from inflate, which first inflates the more_item_row
 * layout and then hands the new root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class MoreItemRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moreItemTitle;

    private MoreItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView moreItemTitle) {
        this.rootView = rootView;
        this.moreItemTitle = moreItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the parent only supplies layout
        // parameters and the returned view is the row root itself, not the parent.
        View root = inflater.inflate(R.layout.more_item_row, parent, false);
        // Attaching is done by hand afterwards, so a parent must be supplied whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreItemRowBinding bind(@NonNull View rootView) {
        // id holds the first child view that could not be found
        int id;
        missingId: {
            // If moreItemTitle is absent, the break skips construction and the exception names
            // that id.
            id = R.id.moreItemTitle;
            TextView moreItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (moreItemTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new MoreItemRowBinding((ConstraintLayout) rootView, moreItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
