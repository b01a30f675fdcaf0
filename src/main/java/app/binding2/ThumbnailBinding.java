/*
 * Declares the views and bindable item shared by thumbnail bindings: an image view and a title
 * text view tied to a UserViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.filters.UserViewModel;

public abstract class ThumbnailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    @Bindable
    protected UserViewModel item;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, sizing how many observables a
     * subclass can track.
     */
    protected ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.title = title;
    }

    /**
     * Left to subclasses; the item may be null.
     */
    public abstract void setItem(@Nullable UserViewModel item);
}
