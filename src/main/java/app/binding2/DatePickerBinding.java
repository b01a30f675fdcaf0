/*
 * Gives typed access to a date picker screen: a ConstraintLayout root and its required DatePicker.
 * Callers either inflate the layout through one of the two inflate methods or bind an existing
 * view. Both paths end in bind, which looks up the picker and throws at once if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class DatePickerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    private final ConstraintLayout rootView;

    private DatePickerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DatePicker datePicker, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.datePicker = datePicker;
        // container and rootView are the same ConstraintLayout, because bind passes the root view
        // for both.
        this.container = constraintLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the view comes back detached and its root layout params are not
        // applied from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_date_picker, viewGroup, false);
        // Inflation never attaches; the view is added by hand only when z is true, which needs a
        // non-null viewGroup.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View view) {
        // Searches the root's children for the picker id; if it is absent, the exception carries
        // the id's resource name.
        DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(view, R.id.datePicker);
        if (datePicker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.datePicker)));
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return new DatePickerBinding((ConstraintLayout) view, datePicker, constraintLayout);
    }
}
