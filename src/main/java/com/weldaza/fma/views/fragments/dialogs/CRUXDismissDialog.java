/*
 * Self-dismissing dialog that shows one icon and one message, configured through chained setters
 * before it is shown. After onViewCreated finds the image and text views, applyViews resolves the
 * content. It loads the drawable from its resource, tints it when a tint resource is set, and
 * takes the message from the string or else the string resource. The drawable resource, tint
 * resource and message text are saved and restored, so a recreated dialog rebuilds the same
 * content.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mindbodyonline.android.views.fragment.dialog.SelfDismissDialog;

import sdk.pendo.io.R;

public class CRUXDismissDialog extends SelfDismissDialog<CRUXDismissDialog> {
    private static final String TAG = CRUXDismissDialog.class.getSimpleName();
    private static final String savedMessageKey = TAG + ".SAVED_INSTANCE_MESSAGE";
    private static final String savedDrawableResKey = TAG + ".SAVED_INSTANCE_DRAWABLE_RES";
    private static final String savedTintResKey = TAG + ".SAVED_INSTANCE_TINT_RES";
    private ImageView imageView;
    private TextView messageView;

    private Drawable drawable;
    private String message;
    @DrawableRes
    private int drawableRes;
    @ColorRes
    private int tintRes;
    @StringRes
    private int messageRes;

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 0 means no resource, and applyViews then skips loading and tinting.
            drawableRes = savedInstanceState.getInt(savedDrawableResKey, 0);
            tintRes = savedInstanceState.getInt(savedTintResKey, 0);
            message = savedInstanceState.getString(savedMessageKey);
        }
    }

    private void applyViews() {
        // The drawable is loaded only once; later applyViews calls reuse it.
        if (drawable == null) {
            if (drawableRes != 0) {
                drawable = AppCompatResources.getDrawable(this.getContext(),
                        drawableRes
                );
            }
        }

        if (drawable != null) {
            if (tintRes != 0) {
                // mutate keeps the tint from changing other users of the same cached drawable.
                DrawableCompat.setTint(drawable.mutate(),
                        ContextCompat.getColor(this.getContext(), tintRes)
                );
            }
        }

        imageView.setImageDrawable(drawable);

        // A directly set message takes precedence over the resource id. The resolved text is
        // stored in message so onSaveInstanceState saves it.
        if (message == null && messageRes != 0) {
            message = getString(messageRes);
        }

        messageView.setText(message);
    }

    /**
     * Returns this so setters can be chained before the dialog is shown.
     */
    public CRUXDismissDialog setIconAndTint(@DrawableRes int drawableRes, @ColorRes int tintRes) {
        this.drawableRes = drawableRes;
        this.tintRes = tintRes;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(savedDrawableResKey, drawableRes);
        outState.putInt(savedTintResKey, tintRes);
        outState.putString(savedMessageKey, message);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ids come from the imported R class, while the layout in onCreateView comes from the
        // app's own R.
        imageView = (ImageView) view.findViewById(R.id.image);
        messageView = (TextView) view.findViewById(R.id.message);

        applyViews();
    }

    public CRUXDismissDialog setMessageRes(@StringRes int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public CRUXDismissDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.weldaza.horizonfitnesscenter.R.layout.fragment_self_dismiss_dialog, container,
                false);
    }
}
