/*
 * Wraps a pull-to-refresh screen whose SwipeRefreshLayout root contains a RecyclerView with the id
 * purchase_list. bind finds the list, reuses the root as swipeRefresh, and throws an exception
 * naming purchase_list if the list cannot be found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class PurchaseListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView purchaseList;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private PurchaseListBinding(@NonNull SwipeRefreshLayout rootView,
                                @NonNull RecyclerView purchaseList,
                                @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.purchaseList = purchaseList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseListBinding bind(@NonNull View rootView) {
        // id holds the first child view that could not be found
        int id;
        missingId: {
            id = R.id.purchase_list;
            RecyclerView purchaseList = ViewBindings.findChildViewById(rootView, id);
            if (purchaseList == null) {
                break missingId;
            }

            // swipeRefresh and the private rootView refer to the same SwipeRefreshLayout. The cast
            // fails with ClassCastException if the bound view is of any other type.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            return new PurchaseListBinding((SwipeRefreshLayout) rootView, purchaseList,
                    swipeRefresh);
        }
        // This is reached only when purchase_list was not found, since that is the only lookup, so
        // the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
