/*
 * Keeps its own checked flag for Checkable and copies it onto the first CompoundButton found in a
 * depth-first search of its children. A list that checks the row therefore also ticks that button.
 * setRadio swaps the button for a RadioButton in the same place, with the same id, text, layout
 * params and current state, and setChecked then drives the radio through the same search.
 */
package com.weldaza.fma.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

/**
 * A list row that can be checked (e.g. in a multiple choice ListView); its check state is mirrored on the
 * CompoundButton (checkbox or radio) it contains.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The button is searched on each call rather than cached, so the radio put in by setRadio
        // is found too.
        CompoundButton button = findCompoundButton(this);
        if (button != null) {
            button.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Shows the row as a single choice: its checkbox is replaced by a radio button. */
    public void setRadio() {
        CompoundButton button = findCompoundButton(this);
        // Without a button, or once it is a radio, there is nothing to swap, so a second call
        // changes nothing.
        if (button == null || button instanceof RadioButton) {
            return;
        }
        ViewGroup parent = (ViewGroup) button.getParent();
        int index = parent.indexOfChild(button);
        RadioButton radio = new RadioButton(getContext());
        radio.setId(button.getId());
        radio.setText(button.getText());
        radio.setChecked(checked);
        // Neither clickable nor focusable, so the radio does not take touches or focus for itself.
        radio.setClickable(false);
        radio.setFocusable(false);
        parent.removeViewAt(index);
        // Inserted at the removed button's index with its layout params, so RelativeLayout rules
        // tied to the shared id still apply.
        parent.addView(radio, index, button.getLayoutParams());
    }

    private static CompoundButton findCompoundButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child button is returned before any group is entered, and groups are searched in
            // child order, so the first button in that order wins.
            if (child instanceof CompoundButton) {
                return (CompoundButton) child;
            }
            if (child instanceof ViewGroup) {
                CompoundButton found = findCompoundButton((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
