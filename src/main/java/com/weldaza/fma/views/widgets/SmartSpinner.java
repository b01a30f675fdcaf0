/*
 * A spinner that can put a hint row in front of its items, hide itself when it holds a single
 * entry, and drive a chain of dependent spinners. setSelectionItems builds the adapter list. A
 * listener installed by every constructor routes each selection to onItemSelected. That method
 * either treats the choice as nothing selected, or fills the next spinner with the chosen item's
 * children and then notifies the caller's listener. Clearing cascades: onNothingSelected empties
 * the next spinner and recurses down the chain.
 */
package com.weldaza.fma.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import app.util.ColorUtils;

/**
 * Custom spinner.
 * <p/>
 * Provides following features: <ul> <li>Show a hint as the first item.</li> <li>Point to a next
 * SmartSpinner, and automatically update its contents based on current selection.</li> </ul>
 */
public class SmartSpinner
        extends AppCompatSpinner {

    private String hint;
    private boolean visibleOnlyWithMultipleItems = false;
    private boolean shouldHideItem = false;
    /**
     * Set by setSelectionItems; true only when more than one real item was passed, counted before
     * any hint row is added.
     */
    private boolean hasMultipleItems = false;
    /**
     * True when the list shown is only the hint row, so any selection counts as nothing selected.
     */
    private boolean emptyItems = true;
    /**
     * The caller's listener, kept here rather than on the base class, which holds the internal
     * forwarding listener.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private SmartSpinner nextSmartSpinner;
    private List<SelectionItem> selectionItems;

    public SmartSpinner(Context context) {
        super(context);
        init();
    }

    public SmartSpinner(Context context, int mode) {
        super(context, mode);
        init();
    }

    public SmartSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SmartSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void configureAdapter(List<SelectionItem> spinnerItems) {
        ArrayAdapter<SelectionItem> dataAdapter = null;
        if (spinnerItems != null && spinnerItems.size() > 0) {
            dataAdapter = new ArrayAdapter<SelectionItem>(
                    getContext(),
                    R.layout.init_location_selected_row,
                    spinnerItems);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        setAdapter(dataAdapter);
    }

    private OnItemSelectedListener createOnItemSelectedListener() {
        return new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SmartSpinner.this.onItemSelected(adapterView, view, i, l);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SmartSpinner.this.onNothingSelected(adapterView);
            }
        };
    }

    /**
     * Must call super directly: the overridden setOnItemSelectedListener only stores the caller's
     * listener and never reaches the base spinner.
     */
    private void init() {
        super.setOnItemSelectedListener(createOnItemSelectedListener());
    }

    public String getHint() {
        return hint;
    }

    /**
     * Positions include the hint row, so when a hint is present position 0 is the hint and real
     * items start at 1.
     */
    public String getItemName(int pos) {
        return selectionItems.get(pos).getLabel();
    }

    public SmartSpinner getNextSmartSpinner() {
        return nextSmartSpinner;
    }

    public List<SelectionItem> getSelectionItems() {
        return selectionItems;
    }

    /**
     * Only the hint branch of setSelectionItems yields more than two rows: a hint plus at least
     * two items. So this is true only when row 0 is the hint.
     */
    public boolean hasHint() {
        return hint != null && selectionItems != null && selectionItems.size() > 2;
    }

    public boolean hasMultipleItems() {
        return hasMultipleItems;
    }

    protected void onItemSelected(final AdapterView<?> adapterView, final View view, final int i,
                                  final long l) {
        Timber.d("onItemSelected pos=%1$d : %2$s", i, hint);
        // Hidden only when the caller asked for it and the list holds a single real item;
        // otherwise any selection makes the spinner visible again.
        setVisibility(visibleOnlyWithMultipleItems && shouldHideItem ?
                View.GONE :
                View.VISIBLE);
        TextView tv = (TextView) view;
        if (tv != null) {
            // Hint text is drawn in the row's own text color at 70% alpha.
            tv.setHintTextColor(ColorUtils.withAlpha(tv.getTextColors().getDefaultColor(), 0.7f));
        }

        // Picking the hint row, or any row of a hint-only list, clears the check icon and cascades
        // a reset instead of reporting a choice.
        if ((hasHint() && i == 0) || emptyItems) {
            if (tv != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            onNothingSelected(adapterView);
        } else {
            // The check icon is shown for a single-item list or for a list that starts with a
            // hint.
            if (tv != null && (!hasMultipleItems || (hint != null &&
                    selectionItems.size() > 1))) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        new IconDrawable(getContext(), FontAwesomeIcons.fa_check_circle_o)
                                .colorRes(R.color.menuPrimaryText)
                                .sizeDp(25),
                        null);
            }
            // The next spinner is filled before the caller's listener runs, so that listener
            // already sees the dependent spinner updated.
            updateNextSmartSpinner(i);

            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(adapterView, view, i, l);
            }
        }
    }

    protected void onNothingSelected(final AdapterView<?> adapterView) {
        Timber.d("onNothingSelected: %s", hint);
        if (nextSmartSpinner != null) {
            // Passing null gives the next spinner a hint-only list, and the recursive call clears
            // every spinner further down the chain.
            nextSmartSpinner.setSelectionItems(null);
            nextSmartSpinner.onNothingSelected(adapterView);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onNothingSelected(adapterView);
        }
    }

    public boolean isVisibleOnlyWithMultipleItems() {
        return visibleOnlyWithMultipleItems;
    }

    public void setHint(final String hint) {
        this.hint = hint;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        updateNextSmartSpinner(position);
    }

    public void setNextSmartSpinner(final SmartSpinner nextSmartSpinner) {
        this.nextSmartSpinner = nextSmartSpinner;
    }

    @Override
    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * There are three cases. With hint "Country" and items [A, B], the rows are [Country, A, B]. A
     * single item [A] is shown as is and marked for hiding. Null, empty, or several items with no
     * hint give one hint row and mark the list empty.
     */
    public void setSelectionItems(final List<SelectionItem> items) {
        hasMultipleItems = items != null && items.size() > 1;
        List<SelectionItem> selectableItems = null;
        shouldHideItem = false;
        if (hint != null && hasMultipleItems) {
            selectableItems = new ArrayList<>();
            selectableItems.add(new SelectionItem(hint, null, null));
            selectableItems.addAll(items);
            emptyItems = false;
        } else if (items != null && items.size() == 1) {
            selectableItems = items;
            shouldHideItem = true;
            emptyItems = false;
        } else {
            selectableItems = new ArrayList<>();
            selectableItems.add(new SelectionItem(hint, null, null));
            emptyItems = true;
        }

        this.selectionItems = selectableItems;
        // Re-enabled on every refresh, even when only the hint row is shown.
        setEnabled(true);
        configureAdapter(selectableItems);
    }

    public void setVisibleOnlyWithMultipleItems(boolean visibleOnlyWithMultipleItems) {
        this.visibleOnlyWithMultipleItems = visibleOnlyWithMultipleItems;
    }

    private void updateNextSmartSpinner(final int position) {
        Timber.d("checking for nextSmartSpinner: %s", hint);
        if (nextSmartSpinner != null) {
            // The hint row has no children, so selecting it passes null and leaves the next
            // spinner with only its hint.
            SelectionItem selectedItem = (SelectionItem) getAdapter().getItem(position);
            List<SelectionItem> nextItems = null;
            if (selectedItem != null) {
                nextItems = selectedItem.getChildren();
            }
            // Made visible before its items are set; its own onItemSelected may hide it again if
            // it ends up with a single item and hiding is on.
            nextSmartSpinner.setVisibility(View.VISIBLE);
            nextSmartSpinner.setSelectionItems(nextItems);
            Timber.d("nextSmartSpinner updated");
        }
    }

    public void setHint(int resId) {
        setHint(getContext().getString(resId));
    }
}
