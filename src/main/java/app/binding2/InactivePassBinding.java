/*
 * Gives typed access to the two text views of a layout with a FrameLayout root. bind looks up the
 * description and then the usage view by id and throws a NullPointerException naming the first one
 * absent. A root that is not a FrameLayout fails the cast when the binding is created.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/**
 * View binding for a layout with an inactive pass description and usage text.
 */
public final class InactivePassBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView inactivePassDescription;

    @NonNull
    public final TextView inactivePassUsage;

    private InactivePassBinding(@NonNull FrameLayout rootView,
                                @NonNull TextView inactivePassDescription,
                                @NonNull TextView inactivePassUsage) {
        this.rootView = rootView;
        this.inactivePassDescription = inactivePassDescription;
        this.inactivePassUsage = inactivePassUsage;
    }

    /**
     * @return The root layout
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the binding for the given root view.
     */
    @NonNull
    public static InactivePassBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inactivePassDescription;
            TextView inactivePassDescription = ViewBindings.findChildViewById(rootView, id);
            if (inactivePassDescription == null) {
                break missingId;
            }

            id = R.id.inactivePassUsage;
            TextView inactivePassUsage = ViewBindings.findChildViewById(rootView, id);
            if (inactivePassUsage == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so a missing view is reported
            // before a wrong root type.
            return new InactivePassBinding((FrameLayout) rootView, inactivePassDescription,
                    inactivePassUsage);
        }
        // This is reached only by breaking out of the block. id then holds whichever lookup
        // returned null, for example inactivePassUsage when the description was found but the
        // usage view was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
