/*
 * Displays a single promo: `newInstance` stores the `Promo` in the arguments bundle, and
 * `onCreateView` inflates the layout, finds the views and reads that `Promo` back. On each resume
 * with a promo present, the image click is wired to `openLink`, and the caption is shown only for
 * a non-empty title. The image is then loaded while a progress indicator is visible. A click
 * records an analytics event and opens the promo link in a Custom Tab tinted with the theme's
 * brand color.
 */
package com.weldaza.fma.views.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import app.theme2.ContextExtensionsKt;
import app.util.AnalyticsManager;

import errors.LoadException;

import com.weldaza.fma.model.Promo;
import com.weldaza.horizonfitnesscenter.R;

import java.util.HashMap;
import java.util.Map;

import options.ImageOptions;

import listeners.ImageLoadListener;

import targets.Target;

import sources.DataSource;

import imaging.ImageLoader;

// Shows a promo image with an optional caption. When the image is clicked, it opens the promo link
public class PromoFragment extends FMAFragment {
    /**
     * Bundle key shared by `newInstance` (write) and `onCreateView` (read).
     */
    private static final String PromoFragment_ARGS_PROMO = "PromoFragment.ARGS_PROMO";

    /**
     * Stays null when the fragment has no arguments, in which case `onResume` sets up nothing.
     */
    private Promo promo;
    // Views
    private TextView captionView;
    private ImageView imageView;
    private ProgressBar loadingView;


    /**
     * The promo goes through the arguments bundle, so it is available again when the system
     * recreates the fragment.
     */
    public static Fragment newInstance(Promo promo) {
        Bundle args = new Bundle();
        args.putSerializable(PromoFragment_ARGS_PROMO, promo);
        Fragment fragment = new PromoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs on every resume, so returning to the fragment reloads the image and shows the progress
     * indicator again.
     */
    private void loadImage() {
        String url = promo.getUrl();
        loadingView.setVisibility(View.VISIBLE);
        ImageLoader.with(imageView.getContext()).load(url)
            .apply(ImageOptions.defaultOptions())
            .listener(new ImageLoadListener<Drawable>() {
                @Override
                public boolean onLoadFailed(LoadException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returns false without touching any view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The progress indicator is hidden only here, once a drawable is ready.
                    loadingView.setVisibility(View.GONE);
                    return false;
                }
            })
            .into(imageView);
    }


    /**
     * A null or empty link makes a click do nothing, not even analytics.
     */
    private void openLink() {
        String urlString = promo.getLink();
        if (urlString != null && !"".equals(urlString)) {
            Map<String, String> properties = new HashMap<>();
            String originalGroupName = promo.getFlurryIdentifier();
            // The "Identifier" property is added only when non-empty; the event is still tracked
            // with an empty map otherwise.
            if(originalGroupName != null && !"".equals(originalGroupName)) {
                properties.put("Identifier", originalGroupName);
            }
            AnalyticsManager.getInstance().trackEventWithProperties("PromoClick", properties);

            // Tracking happens before this check, so a detached fragment still records the click
            // but opens nothing.
            Context context = getContext();
            if(context != null) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                        .setToolbarColor(ContextExtensionsKt.getThemeColor(context, R.attr.brandColor))
                        .setShowTitle(true)
                        .build();
                customTabsIntent.launchUrl(context, Uri.parse(urlString));
            }
        }
    }


    /**
     * Reached from the image's click listener set in `onResume`.
     */
    private void onCaptionClick(View view) {
        openLink();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promo, container, false);

        captionView = rootView.findViewById(R.id.promo_caption);
        imageView = rootView.findViewById(R.id.promo_image);
        loadingView = rootView.findViewById(R.id.loading);

        // The promo is read here rather than in `onResume`, so `onResume` relies on the view
        // having been created first.
        Bundle arguments = getArguments();
        if (arguments != null) {
            promo = (Promo) arguments.get(PromoFragment_ARGS_PROMO);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (promo != null) {
            // The listener is set on the image, not on the caption view.
            imageView.setOnClickListener(this::onCaptionClick);
            if (promo.getTitle() != null && !promo.getTitle().isEmpty()) {
                captionView.setVisibility(View.VISIBLE);
                captionView.setText(promo.getTitle());
            } else {
                captionView.setVisibility(View.GONE);
            }
            loadImage();
        }
    }
}
