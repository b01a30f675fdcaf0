/*
 * Abstract data-binding base for a custom message module with a title and a message TextView.
 * Subclasses supply setViewModel and the bind logic; the static inflate methods load
 * view_custom_message_module through ViewDataBinding.inflateInternal, with the default component
 * or a given one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;
import feature.home.viewmodel.EntityViewModel;

public abstract class ViewCustomMessageModuleBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    /**
     * Bindable view model, assigned through setViewModel in subclasses and visible to them as a
     * protected field.
     */
    @Bindable
    protected EntityViewModel viewModel;

    @NonNull
    public final TextView titleText;

    protected ViewCustomMessageModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable EntityViewModel viewModel);

    @NonNull
    public static ViewCustomMessageModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent(), which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCustomMessageModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The concrete binding type returned depends on the layout resource, so it is cast to this
        // abstract base.
        return ViewDataBinding.<ViewCustomMessageModuleBinding>inflateInternal(inflater, R.layout.view_custom_message_module, root, attachToRoot, _bindingComponent);
    }
}
