/*
 * Wraps a layout whose root view is itself the MaterialToolbar. bind therefore does no child
 * lookup, and getRoot and the toolbar field both refer to the same view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {

    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarBinding(
            @NonNull MaterialToolbar rootView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The explicit check is needed because casting null below would succeed and leave both
        // fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a MaterialToolbar.
        MaterialToolbar toolbar = (MaterialToolbar) rootView;

        return new ToolbarBinding((MaterialToolbar) rootView, toolbar);
    }
}
