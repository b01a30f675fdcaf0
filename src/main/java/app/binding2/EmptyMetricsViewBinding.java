/*
 * Data binding base for empty_screen_layout. It exposes the action button, message, icon, header,
 * secondary text and subtitle views and holds the AlertViewModel. inflate builds a new copy of the
 * layout with DataBindingUtil's default component, no parent and no attachment to a root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;
import viewmodel.alerts.AlertViewModel;

public abstract class EmptyMetricsViewBinding extends ViewDataBinding {
    @NonNull
    public final Button actionView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView subtitleView;

    @Bindable
    protected AlertViewModel mViewModel;

    /**
     * The concrete binding passes the views in this exact order, and each is stored as given.
     * Swapping two arguments of the same type, such as messageView and secondaryView, would
     * compile but bind the wrong view.
     */
    protected EmptyMetricsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionView, TextView messageView, ImageView iconView, LinearLayout headerView,
            TextView secondaryView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.messageView = messageView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.secondaryView = secondaryView;
        this.subtitleView = subtitleView;
    }

    /**
     * This class has no getter for mViewModel; the concrete binding stores and reads it.
     */
    public abstract void setViewModel(@Nullable AlertViewModel viewModel);

    @NonNull
    public static EmptyMetricsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<EmptyMetricsViewBinding>inflateInternal(inflater, R.layout.empty_screen_layout, null, false, DataBindingUtil.getDefaultComponent());
    }
}
