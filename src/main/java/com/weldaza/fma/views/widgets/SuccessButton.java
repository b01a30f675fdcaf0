/*
 * Gives the button a background tint from the successAction colour resource, with text coloured to
 * contrast with it, set identically by every constructor through init.
 */
package com.weldaza.fma.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.weldaza.horizonfitnesscenter.R;

import app.util.ColorUtils;

/**
 * Button with a solid background and contrasting text
 */
public class SuccessButton
        extends AppCompatButton {

    public SuccessButton(Context context) {
        super(context);
        init(context);
    }

    public SuccessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuccessButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the superclass constructor, so this tint and text colour replace any that came
     * from XML attributes or style.
     */
    private void init(Context context) {
        int color = ContextCompat.getColor(context, R.color.successAction);
        // A single-colour list, so the tint stays the same in every state.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
        setTextColor(ColorUtils.getContrastingTextColor(color));
    }
}
