/*
 * View binding for the bottom_navigation layout. inflate creates the views, and bind finds the nav
 * host and the bottom bar by id and keeps them with the LinearLayout root. A view that cannot be
 * found stops bind with an exception naming its resource id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldaza.horizonfitnesscenter.R;

/**
 * View binding for the bottom_navigation layout: the navigation host of the main screens above the bottom
 * navigation bar.
 */
public final class BottomNavigationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    private BottomNavigationBinding(@NonNull LinearLayout rootView,
                                    @NonNull FragmentContainerView navHostFragment,
                                    @NonNull BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot apply the root element's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflates detached, then adds the view itself when asked. Passing attachToParent
        // true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup first stores its id, so breaking out reports the first view
        // that was not found.
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new BottomNavigationBinding((LinearLayout) rootView, navHostFragment, bottomNavigation);
        }
        // Turns the saved id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
