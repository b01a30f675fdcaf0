/*
 * Binds a tabbed screen made of a toolbar and an empty view, each wrapped by its own nested
 * binding, plus a loading indicator, a divider, a tab row and a ViewPager2 for the pages. bind
 * checks six IDs in a fixed order under the given root and builds the binding when all six are
 * found. Otherwise it throws with the name of the first one missing. getRoot returns the root as a
 * LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppToolbarUserSelectionBinding appToolbar;

    @NonNull
    public final EmptyViewBinding emptyViewContainer;

    @NonNull
    public final LinearProgressIndicator loadingIndicator;

    /**
     * Typed as a plain View, so a view of any type with this ID satisfies bind.
     */
    @NonNull
    public final View tabDivider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 tabViewPager;

    private TabbedPagerBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppToolbarUserSelectionBinding appToolbar,
            @NonNull EmptyViewBinding emptyViewContainer,
            @NonNull LinearProgressIndicator loadingIndicator,
            @NonNull View tabDivider,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 tabViewPager) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.emptyViewContainer = emptyViewContainer;
        this.loadingIndicator = loadingIndicator;
        this.tabDivider = tabDivider;
        this.tabLayout = tabLayout;
        this.tabViewPager = tabViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is updated before each lookup so that after a break it still names the view that was not
     * found. For example, a missing tabLayout leaves id at R.id.tabLayout, and tabViewPager is
     * never looked up.
     */
    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appToolbar;
            View appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }
            AppToolbarUserSelectionBinding binding_appToolbar = AppToolbarUserSelectionBinding.bind(appToolbar);

            id = R.id.empty_view_container;
            View emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContainer == null) {
                break missingId;
            }
            // The empty view container is wrapped only after the toolbar has been found and
            // wrapped, and before the indicator, divider, tabs and pager are checked.
            EmptyViewBinding binding_emptyViewContainer = EmptyViewBinding.bind(emptyViewContainer);

            id = R.id.loadingIndicator;
            LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.tabDivider;
            View tabDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabDivider == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabViewPager;
            ViewPager2 tabViewPager = ViewBindings.findChildViewById(rootView, id);
            if (tabViewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a different root type throws
            // ClassCastException here even when all six children were found.
            return new TabbedPagerBinding((LinearLayout) rootView, binding_appToolbar,
                    binding_emptyViewContainer, loadingIndicator, tabDivider, tabLayout, tabViewPager);
        }
        // Reached only through a break; the resource name of the missing ID is placed in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
