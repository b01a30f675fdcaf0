/*
 * Gives typed access to the views of an empty-state layout whose root is a LinearLayout. bind
 * looks up five child views by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. The root itself is exposed twice, as getRoot() and as
 * emptyLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/**
 * View binding for the empty view layout; its root is also exposed as emptyLayout.
 */
public final class EmptyViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button emptyActionButton;

    @NonNull
    public final TextView emptyHeader;

    @NonNull
    public final ImageView emptyIcon;

    /**
     * This is the same object as rootView, because bind assigns the one cast root to both; no
     * lookup can fail for it.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptySubHeader;

    /**
     * Declared as TextView, so any widget in the layout that extends TextView satisfies the
     * lookup.
     */
    @NonNull
    public final TextView refreshButton;

    private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull Button emptyActionButton,
            @NonNull TextView emptyHeader, @NonNull ImageView emptyIcon,
            @NonNull LinearLayout emptyLayout, @NonNull TextView emptySubHeader,
            @NonNull TextView refreshButton) {
        this.rootView = rootView;
        this.emptyActionButton = emptyActionButton;
        this.emptyHeader = emptyHeader;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.emptySubHeader = emptySubHeader;
        this.refreshButton = refreshButton;
    }

    /**
     * @return The root layout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the binding for the given root view.
     */
    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and id is overwritten before each one, so when two
        // views are missing the error names the earlier one, for example emptyActionButton before
        // refreshButton.
        missingId: {
            id = R.id.emptyActionButton;
            Button emptyActionButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyActionButton == null) {
                break missingId;
            }

            id = R.id.emptyHeader;
            TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
            if (emptyHeader == null) {
                break missingId;
            }

            id = R.id.emptyIcon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            // No lookup is needed because the root is the layout; a root that is not a
            // LinearLayout throws ClassCastException here, before the remaining lookups run.
            LinearLayout emptyLayout = (LinearLayout) rootView;

            id = R.id.emptySubHeader;
            TextView emptySubHeader = ViewBindings.findChildViewById(rootView, id);
            if (emptySubHeader == null) {
                break missingId;
            }

            id = R.id.refreshButton;
            TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            return new EmptyViewBinding((LinearLayout) rootView, emptyActionButton, emptyHeader,
                    emptyIcon, emptyLayout, emptySubHeader, refreshButton);
        }
        // This is reached only through break, so id holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
