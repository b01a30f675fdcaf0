/*
 * Abstract data-binding holder for a staff item with a picture, a title and a detail label, plus a
 * BookingStatusViewModel that subclasses bind into those views. The view model is set only through
 * the abstract setViewModel. The constructor forwards the binding arguments and stores the three
 * views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feature.book.viewmodel.BookingStatusViewModel;

public abstract class StaffItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView picture;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView detail;

    @Bindable
    protected BookingStatusViewModel mViewModel;

    protected StaffItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView picture, TextView title, TextView detail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picture = picture;
        this.title = title;
        this.detail = detail;
    }

    public abstract void setViewModel(@Nullable BookingStatusViewModel viewModel);
}
