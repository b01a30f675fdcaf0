/*
 * Holds typed references to the views of a category list screen: a toolbar and a prompt that are
 * each wrapped by their own binding class, a refreshable list, an empty-state block, and a
 * container named loggedInState. The static bind method looks up each child by resource ID under
 * the given root in a fixed order. If every view is found, it builds the instance. If not, it
 * throws with the name of the first ID it could not find. getRoot returns the root as a
 * LinearLayout so callers can attach it as a content view.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class CategoryListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding over the view found under R.id.appToolbar; its own bind call resolves the
     * views inside that include.
     */
    @NonNull
    public final AppToolbarUserSelectionBinding appToolbar;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final TextView emptyHeader;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final NestedScrollView emptyLayout;

    @NonNull
    public final TextView emptySubheader;

    @NonNull
    public final FrameLayout loggedInState;

    /**
     * Nested binding over the view found under R.id.loggedOutState, resolved through
     * CreateAccountPromptBinding rather than kept as a raw view.
     */
    @NonNull
    public final CreateAccountPromptBinding loggedOutState;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after every
     * lookup has returned a non-null view.
     */
    private CategoryListBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppToolbarUserSelectionBinding appToolbar,
            @NonNull RecyclerView categoryList,
            @NonNull TextView emptyHeader,
            @NonNull ImageView emptyIcon,
            @NonNull NestedScrollView emptyLayout,
            @NonNull TextView emptySubheader,
            @NonNull FrameLayout loggedInState,
            @NonNull CreateAccountPromptBinding loggedOutState,
            @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.categoryList = categoryList;
        this.emptyHeader = emptyHeader;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.emptySubheader = emptySubheader;
        this.loggedInState = loggedInState;
        this.loggedOutState = loggedOutState;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup stores its ID in id before searching, so when a lookup returns null, the break
     * out of the labeled block leaves id naming the missing view. For example, if the empty icon
     * is absent, id holds R.id.empty_icon at the break and the lookups after it never run.
     */
    @NonNull
    public static CategoryListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appToolbar;
            View appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }
            // The include is wrapped right after it is found and before any of the later IDs in
            // this method are checked.
            AppToolbarUserSelectionBinding binding_appToolbar = AppToolbarUserSelectionBinding.bind(appToolbar);

            id = R.id.categoryList;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.empty_header;
            TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
            if (emptyHeader == null) {
                break missingId;
            }

            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.empty_subheader;
            TextView emptySubheader = ViewBindings.findChildViewById(rootView, id);
            if (emptySubheader == null) {
                break missingId;
            }

            id = R.id.loggedInState;
            FrameLayout loggedInState = ViewBindings.findChildViewById(rootView, id);
            if (loggedInState == null) {
                break missingId;
            }

            id = R.id.loggedOutState;
            View loggedOutState = ViewBindings.findChildViewById(rootView, id);
            if (loggedOutState == null) {
                break missingId;
            }
            CreateAccountPromptBinding binding_loggedOutState = CreateAccountPromptBinding.bind(loggedOutState);

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // The cast assumes the root passed in is a LinearLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new CategoryListBinding((LinearLayout) rootView, binding_appToolbar,
                    categoryList, emptyHeader, emptyIcon, emptyLayout, emptySubheader,
                    loggedInState, binding_loggedOutState, swipeContainer);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message, and throws Resources.NotFoundException itself if the ID is unknown
        // to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
