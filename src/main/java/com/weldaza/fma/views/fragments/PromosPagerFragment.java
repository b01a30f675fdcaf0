/*
 * Shows the promos of one group as swipeable pages. The group comes from navigation arguments, or
 * from saved state when the fragment is recreated. Each resume sends a `PromosRequest` using the
 * stored access token and the group id, and a success builds an adapter of `PromoFragment` pages.
 * Toolbar previous and next items step through the pages; their enabled state is recomputed
 * whenever the menu is invalidated after a page change or a new adapter. A missing group shows an
 * error dialog whose dismissal pops the back stack. The `request` field holds only the in-flight
 * request: it is cleared by either callback and cancelled on pause.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.location2.CredentialsManager;

import requests.PromosRequest;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.PromosGroup;
import com.weldaza.fma.model.Promo;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import navigation.ToolbarNavigationKt;

import java.util.List;

import payment.authentication.ApiException;

public class PromosPagerFragment extends FMAFragment {
    /**
     * Key under which `onSaveInstanceState` stores the group and `onCreateView` restores it.
     */
    private static final String PromosFragment_SAVED_PROMOS_GROUP = "PromosFragment.SAVED_PROMOS_GROUP";

    private ViewPager2 pager;
    private PromosRequest request;
    private PromosGroup promosGroup;



    private void onPromosLoaded(List<Promo> promos) {
        // Clearing the field means a later `onPause` does not cancel a request that has already
        // finished.
        request = null;
        showPromos(promos);
    }


    private void onPromosError(VolleyError error) {
        request = null;
        getDialogHelper().showError();
    }


    /**
     * Each load installs a fresh adapter and returns to the first page, so pausing and resuming
     * rebuilds all pages.
     */
    protected void showPromos(List<Promo> promos) {
        Activity activity = getActivity();
        // Skipped when the fragment is no longer attached, because the response can arrive after
        // detachment.
        if(activity != null) {
            PromosPagerAdapter adapter = new PromosPagerAdapter(this, promos);
            pager.setAdapter(adapter);
            pager.setCurrentItem(0);
            // Rebuilds the menu so the previous/next state reflects the new item count.
            activity.invalidateOptionsMenu();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Before any promos load, the adapter is null; previous is then disabled at item 0 and
        // next stays enabled.
        RecyclerView.Adapter adapter = pager.getAdapter();
        MenuItem prev = menu.add(Menu.NONE, R.id.action_prev, Menu.NONE, R.string.empty_message);
        MenuItem next = menu.add(Menu.NONE, R.id.action_next, Menu.NONE, R.string.empty_message);
        prev.setIcon(new IconDrawable(getActivity(), FontAwesomeIcons.fa_caret_left).colorRes(R.color.navigationBarText).actionBarSize());
        next.setIcon(new IconDrawable(getActivity(), FontAwesomeIcons.fa_caret_right).colorRes(R.color.navigationBarText).actionBarSize());

        // With 3 promos on item 2, 2 equals 3 - 1, so next is disabled.
        boolean nextDisabled = (adapter != null && (pager.getCurrentItem() == adapter.getItemCount() - 1));
        boolean prevDisabled = pager.getCurrentItem() == 0;

        prev.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        next.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        prev.setEnabled(!prevDisabled);
        next.setEnabled(!nextDisabled);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promos_pager, container, false);

        pager = rootView.findViewById(R.id.pager);
        pager.setPageTransformer(new FadeScalePageTransformer());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Activity activity = getActivity();
                if(activity != null) {
                    activity.invalidateOptionsMenu();
                }
            }
        });

        // Get the Bundle arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are read first and then overridden by saved state, so a recreated fragment
            // uses the group it saved.
            PromosPagerFragmentArgs args = PromosPagerFragmentArgs.fromBundle(arguments);
            this.promosGroup = args.getPromosFragmentARGPROMOSGROUP();
        }
        // If the promo page is being recreated, and there is saved state, get the saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey(PromosFragment_SAVED_PROMOS_GROUP)) {
            promosGroup = (PromosGroup) savedInstanceState.getSerializable(PromosFragment_SAVED_PROMOS_GROUP);
        }

        // Without this, `onCreateOptionsMenu` would not run and the navigation items would not
        // appear.
        setHasOptionsMenu(true);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        // Uses the view-based lookup, so the layout must be hosted in a navigation graph.
        NavController navController = Navigation.findNavController(view);
        ToolbarNavigationKt.setupWithNavController(toolbar, navController);

        toolbar.setTitle(promosGroup.getName());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // These steps do not check bounds themselves; they rely on the enabled flags set in
        // `onCreateOptionsMenu`.
        if (item.getItemId() == R.id.action_prev) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
            return true;
        } else if (item.getItemId() == R.id.action_next) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancelling avoids callbacks touching the pager while the fragment is paused; `onResume`
        // sends a new request.
        if (request != null) {
            request.cancel();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The access token is fetched before the group check, so it is read even on the error
        // path.
        CredentialsManager credentialsManager = getFMAApplication().getCredentialsManager();
        String accessToken = credentialsManager.getAccessToken();
        if(promosGroup != null) {
            request = new PromosRequest(
                accessToken,
                promosGroup.getId(),
                this::onPromosLoaded,
                this::onPromosError
            );
            request.execute();
        }
        else {
            // The error path uses the server-data error string and routes dismissal to
            // `onErrorDialogDismissed`.
            final ApiException promoGroupException = new ApiException(getString(R.string.server_data_error));
            getDialogHelper().showErrorWithListener(promoGroupException, (dialog, which) ->
                    onErrorDialogDismissed(dialog, which)
            );
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outSstate) {
        super.onSaveInstanceState(outSstate);
        // Saved here so the group survives recreation even when it came from the navigation
        // arguments.
        outSstate.putSerializable(PromosFragment_SAVED_PROMOS_GROUP, promosGroup);
    }


    private void onErrorDialogDismissed(DialogInterface dialog, int which) {
        // Leaves this screen, since it cannot show anything without a group.
        NavController navController = FragmentKt.findNavController(this);
        navController.popBackStack();
    }


    /**
     * Position 0 is the centered page, -1 is one full page to the left and 1 is one full page to
     * the right.
     */
    public static class FadeScalePageTransformer implements ViewPager2.PageTransformer {
        private static final float MIN_SCALE = 0.75f;
        private static final float SCALE_AMOUNT = 0.25f;

        @Override
        public void transformPage(View page, float position) {
            float pageWidth = page.getWidth();
            if (position < -1.0f) { // [-Infinity, -1)
                // This page is way off-screen to the left.
                page.setAlpha(0.0f);
            } else if (position <= 0.0f) { // [-1, 0]
                // This page is active and on screen
                page.setAlpha(1.0f);
                // Resets values that the (0, 1] branch may have left on a reused page view.
                page.setTranslationX(0.0f);
                page.setScaleX(1.0f);
                page.setScaleY(1.0f);
            } else if (position <= 1.0f) { // (0, 1]
                // Fade the page out.
                page.setAlpha(1.0f - position);

                // Counteract the default slide transition
                page.setTranslationX(pageWidth * -position);

                // Scale the page down between MIN_SCALE and 1
                float scaleFactor = (1 - Math.abs(position)) * SCALE_AMOUNT + MIN_SCALE;
                // At position 0.5 the factor is 0.5 * 0.25 + 0.75 = 0.875, with alpha 0.5 and a
                // translation of half the page width to the left. At position 1 the factor is 0.75
                // and alpha is 0.
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(0.0f);
            }
        }
    }


    private static class PromosPagerAdapter extends FragmentStateAdapter {
        /**
         * Held by reference; the adapter indexes this list directly by page position.
         */
        private final List<Promo> promos;


        public PromosPagerAdapter(Fragment parentFragment, List<Promo> promos) {
            super(parentFragment);
            this.promos = promos;
        }


        @Override
        public Fragment createFragment(int position) {
            // The position comes from ViewPager2 and lies in [0, `getItemCount()`).
            Promo promoData = promos.get(position);
            return PromoFragment.newInstance(promoData);
        }


        @Override
        public int getItemCount() {
            return promos.size();
        }
    }
}
