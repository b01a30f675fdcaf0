package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaza.horizonfitnesscenter.R;

public abstract class FragmentAppointmentsItemsBinding extends ViewDataBinding {
    @NonNull
    public final AppToolbarUserSelectionBinding toolbarBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected FragmentAppointmentsItemsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppToolbarUserSelectionBinding toolbarBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentAppointmentsItemsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the given binding component.
     *
     * @param inflater         The LayoutInflater used to inflate the binding layout.
     * @param root             The parent view that the binding layout will eventually be
     *                         attached to
     * @param attachToRoot     true to attach the inflated layout to the root; false to not attach.
     * @param bindingComponent The bindingComponent used for data binding expressions in the
     *                         inflated layout.
     * @return Inflated binding
     */
    @Deprecated
    @NonNull
    public static FragmentAppointmentsItemsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_appointments_items, root, attachToRoot, bindingComponent);
    }
}
