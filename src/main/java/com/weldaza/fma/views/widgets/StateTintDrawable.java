/*
 * Recolours every layer with one SRC_ATOP colour filter picked from the state it receives: the
 * disabled colour, else the active colour when focused, pressed or selected, else the normal
 * colour. The three colours default to 0 until their setters run, and a new colour takes effect
 * only at the next state change, since only onStateChange applies the filter.
 */
package com.weldaza.fma.views.widgets;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Custom drawable, that can tint based on state
 */
public class StateTintDrawable
        extends LayerDrawable {

    private int activeColor;
    private int disabledColor;
    private int normalColor;

    @Override
    protected boolean onStateChange(int[] states) {
        super.onStateChange(states);

        boolean active = false;
        // Starts as disabled, so a state set without state_enabled, such as an empty array, gets
        // the disabled colour.
        boolean disabled = true;

        for (int state : states) {
            switch (state) {
                case android.R.attr.state_enabled:
                    disabled = false;
                    break;

                case -android.R.attr.state_enabled:
                    disabled = true;
                    break;

                case android.R.attr.state_focused:
                case android.R.attr.state_pressed:
                case android.R.attr.state_selected:
                    active = true;
            }
        }

        // Disabled outranks active: {pressed} without enabled still gets disabledColor.
        if (disabled) {
            super.setColorFilter(disabledColor, PorterDuff.Mode.SRC_ATOP);
        } else if (active) {
            super.setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Always reports a change, so the drawable is redrawn after every state update.
        return true;
    }

    public StateTintDrawable(Drawable[] layers) {
        super(layers);
    }

    public void setDisabledColor(int disabledColor) {
        this.disabledColor = disabledColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
