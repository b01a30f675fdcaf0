/*
 * Binds the activity_splash_page layout, a RelativeLayout root with an ImageView named watermark.
 * The one-argument inflate delegates to the three-argument form, which inflates the layout,
 * optionally attaches it and passes the root to bind. bind resolves watermark and throws an
 * exception naming it when it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class SplashPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView watermark;

    private SplashPageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
                              @NonNull ImageView watermark) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.watermark = watermark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated without parent layout parameters and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashPageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so the returned view is the layout root;
        // attaching happens separately below only when asked for.
        View root = inflater.inflate(R.layout.activity_splash_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashPageBinding bind(@NonNull View rootView) {
        // id holds the first child view that could not be found
        int id;
        missingId: {
            // rootLayout is the root itself, not a looked-up child. Because the cast comes before
            // the watermark lookup, a root that is not a RelativeLayout fails with
            // ClassCastException before any missing-view message is produced.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.watermark;
            ImageView watermark = ViewBindings.findChildViewById(rootView, id);
            if (watermark == null) {
                break missingId;
            }

            // rootView and rootLayout receive the same object, so getRoot() and rootLayout are
            // interchangeable.
            return new SplashPageBinding((RelativeLayout) rootView, rootLayout, watermark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
