/*
 * Wraps a layout whose FrameLayout root holds a FragmentContainerView, giving typed access to
 * both. The inflate overloads always finish in bind, which can also wrap a view that already
 * exists; bind looks up the container by id and throws as soon as it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/**
 * View binding for the activity_class_details layout, which holds the navigation host fragment.
 */
public final class ClassDetailsBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the given view to FrameLayout, so a root of any other type
     * throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    private ClassDetailsBinding(@NonNull FrameLayout rootView,
                                @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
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
    public static ClassDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and lands on the shared error path,
        // with id still set to the lookup that failed.
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            return new ClassDetailsBinding((FrameLayout) rootView, navHostFragment);
        }
        // Turns the numeric id into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @return Instantiates the ClassDetailsBinding
     */
    @NonNull
    public static ClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and attach to the parent ViewGroup if requested
     * @return Instantiates the ClassDetailsBinding
     */
    @NonNull
    public static ClassDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and parent is passed only so the inflater can derive
        // layout parameters from it; attaching is done by hand below. With attachToParent true, a
        // null parent makes addView throw NullPointerException.
        final View root = inflater.inflate(R.layout.activity_class_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
