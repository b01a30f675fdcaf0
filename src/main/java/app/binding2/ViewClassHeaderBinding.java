/*
 * Fills a review item layout with a class header model: its title, date, time with range, room,
 * remaining capacity and an add-to-calendar button, while hiding every review-only view. The
 * model's ten LiveData values are observed as local fields 0 to 9 through observe, and each change
 * sets bit 1 << index. setItem and invalidateAll also set bits and request a rebind.
 * executeBindings clears the flags and rewrites every view on each pass, whatever bits were set,
 * and returns early when no item is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import com.weldaza.horizonfitnesscenter.R;
import feature.book.viewmodel.ClassHeaderViewModel;

public class ViewClassHeaderBinding extends ReviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ViewClassHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen views: the root ConstraintLayout at index 0 and the twelve superclass views at
        // indexes 1 to 12, in constructor order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewClassHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local fields, one for each observe index from 0 to 9 in executeBindings.
        super(bindingComponent, root, 10
            , (Button) bindings[1]
            , (Group) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag of every mapped child view from index 1 up.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the item variable id; every other id is rejected with false.
        if (9 == variableId) {
            setItem((ClassHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ClassHeaderViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) count; other field ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // For example, a change in the capacity LiveData (local field 6) sets 1 << 6 = 0x40.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** Observes [liveData] as the local field [index] and returns its value. */
    private <T> T observe(int index, @Nullable LiveData<T> liveData) {
        // Registering before reading means later changes to this LiveData reach onFieldChange and
        // schedule a rebind; a null LiveData gives a null value.
        updateLiveDataRegistration(index, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ClassHeaderViewModel model = item;
        // With no item the flags are still cleared, but the views keep whatever they showed last.
        if (model == null) {
            return;
        }
        // The class: its name, date, start time and length, room and the spots left; the button adds it to the calendar
        titleText.setText(observe(0, model.getTitleText()));
        subtitleText.setText(observe(1, model.getDateText()));
        String time = observe(2, model.getTimeText());
        String range = observe(3, model.getRangeText());
        // Time "9:00" with range "60 min" gives "9:00 60 min"; a null range shows the time alone,
        // and a null time clears the caption whatever the range is.
        captionText.setText(time == null ? null : range == null ? time : time + " " + range);
        ratingText.setText(observe(4, model.getResourceText()));
        ViewBindingsKt.setIsVisible(ratingText, observe(5, model.getShowClassRoom()));
        Integer left = observe(6, model.getCapacity());
        Integer total = observe(7, model.getTotalCapacity());
        // Both numbers are needed: left chooses the plural form and is the first format argument,
        // total the second, so left 3 and total 20 fill the text with 3 and 20.
        summaryText.setText(left == null || total == null ? null : getRoot().getResources()
                .getQuantityString(R.plurals.pluralClassSpaceLeftDescription, left, left, total));
        ViewBindingsKt.setIsVisible(summaryText, observe(8, model.getShowClassCapacity()));
        helpfulButton.setText(R.string.class_add_to_calendar);
        ViewBindingsKt.setIsVisible(helpfulButton, observe(9, model.getCanAddToCalendar()));
        // These review-only views are hidden on every pass, so the header never shows them.
        for (View view : new View[] {reviewHeader, reviewText, helpfulIcon, helpfulText, votesText, votesGroup}) {
            view.setVisibility(View.GONE);
        }
    }
}
