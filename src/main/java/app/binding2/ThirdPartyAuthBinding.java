/*
 * Wraps the third-party sign-in fragment layout, exposing its toolbar binding, progress bar and
 * root ConstraintLayout. inflate builds the view tree and hands it to bind, which looks up each
 * required child and throws if one is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class ThirdPartyAuthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ProgressBar loadingIcon;

    @NonNull
    public final ConstraintLayout container;

    private ThirdPartyAuthBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar, @NonNull ProgressBar loadingIcon,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loadingIcon = loadingIcon;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding by hand lets bind run on the bare root;
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_third_party_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThirdPartyAuthBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was not
        // found.
        missingId: {
            id = R.id.appToolbar;
            View appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(appToolbar);

            id = R.id.loadingIcon;
            ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            // The root doubles as container, so rootView must be a ConstraintLayout or these casts
            // throw ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new ThirdPartyAuthBinding((ConstraintLayout) rootView, binding_toolbar,
                    loadingIcon, container);
        }
        // For example, a layout lacking loadingIcon ends here with id equal to R.id.loadingIcon,
        // and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
