/*
 * Wraps an inflated business-hours layout whose root is a TableLayout and exposes its single title
 * TextView. The inflate overloads build the view tree and pass it to bind, which looks up the
 * title child and either returns a binding or throws an exception naming the missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sdk.pendo.io.R;

public final class ContactBusinessHoursBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TextView title;

    private ContactBusinessHoursBinding(@NonNull TableLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactBusinessHoursBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactBusinessHoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means parent only supplies layout params; attaching happens below.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(com.weldaza.horizonfitnesscenter.R.layout.contact_business_hours,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactBusinessHoursBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that after the break it still names the view that was
            // not found.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a TableLayout.
            return new ContactBusinessHoursBinding((TableLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
