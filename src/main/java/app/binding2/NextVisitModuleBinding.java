/*
 * Declares the binding type for view_next_visit_module: one public field per view in the layout
 * and a @Bindable NextVisitViewModel that subclasses set through setViewModel. The constructor
 * receives the views already looked up, and the static inflate methods inflate the layout through
 * ViewDataBinding and cast the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import feature.home.viewmodel.NextVisitViewModel;

public abstract class NextVisitModuleBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final CircularProgressIndicator actionProgress;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final CircularProgressIndicator secondaryProgress;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected NextVisitViewModel viewModel;

    public abstract void setViewModel(@Nullable NextVisitViewModel nextVisitViewModel);

    /**
     * The views arrive in a different order from the field declarations, so callers must follow
     * this parameter order; _localFieldCount sizes the observer slots ViewDataBinding keeps.
     */
    protected NextVisitModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView icon, TextView titleText, TextView subtitleText, MaterialButton actionButton, CircularProgressIndicator actionProgress, Button secondaryButton, CircularProgressIndicator secondaryProgress, ImageView secondaryIcon, TextView secondaryText, ImageView closeIcon, TextView dateText, TextView detailText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.actionProgress = actionProgress;
        this.secondaryButton = secondaryButton;
        this.secondaryProgress = secondaryProgress;
        this.secondaryIcon = secondaryIcon;
        this.secondaryText = secondaryText;
        this.closeIcon = closeIcon;
        this.dateText = dateText;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    @Deprecated
    @NonNull
    public static NextVisitModuleBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The cast assumes the binding created for this layout extends this class; with
        // attachToParent true the inflated view is added to root.
        return (NextVisitModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_next_visit_module, root, attachToParent, component);
    }

    @NonNull
    public static NextVisitModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
