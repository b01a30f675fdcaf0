/*
 * Binds a header layout whose root is a FrameLayout holding a container, a right-side icon and a
 * title text. bind looks up the three children in order and returns the binding, or throws with
 * the name of the first ID that is missing.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class HeaderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    private HeaderBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout headerContainer,
            @NonNull ImageView rightIcon,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * If rightIcon is missing, id still holds R.id.rightIcon at the break, so the thrown message
     * names it and the text1 lookup is skipped.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The title is looked up under the framework ID android.R.id.text1 rather than an app
            // ID, so the layout must give its title view that ID, and a failure reports the
            // framework resource name.
            id = android.R.id.text1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException even when all three children exist.
            return new HeaderBinding((FrameLayout) rootView, headerContainer, rightIcon, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
