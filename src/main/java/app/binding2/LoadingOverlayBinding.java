/*
 * Data binding base for a loading overlay that keeps its progress bar and its frame container; it
 * declares no bindable model and no inflate or bind helpers.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingOverlayBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loadingIcon;

    @NonNull
    public final FrameLayout rootView;

    protected LoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar loadingIcon, FrameLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIcon = loadingIcon;
        // rootView is a public field of this class, kept apart from the root that ViewDataBinding
        // holds.
        this.rootView = rootView;
    }
}
