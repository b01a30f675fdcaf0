/*
 * Wraps a category row layout, a LinearLayout root holding one required text view that is found by
 * id when the binding is made.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class CategoryRowBinding implements ViewBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    private final LinearLayout rootView;

    private CategoryRowBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.nameText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CategoryRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false and adds the view itself only when z is true, so
        // viewGroup must be non-null in that case.
        View viewInflate = layoutInflater.inflate(R.layout.category_row, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static CategoryRowBinding bind(@NonNull View view) {
        // If the row lacks the name view, the NullPointerException names the missing id by its
        // resource name; the root must also be a LinearLayout or the cast fails.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
        if (textView != null) {
            return new CategoryRowBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name)));
    }
}
