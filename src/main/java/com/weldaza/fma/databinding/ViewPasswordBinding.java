/*
 * Holds typed references to the views of the password layout: two text fields with their
 * containers, a constraint group and four requirement icons. inflate adds the layout's children
 * straight into a parent and then hands that parent to bind. bind looks up each view by id below
 * the given root and builds the binding only once all nine are found. If one is absent, bind stops
 * at the first gap and throws a NullPointerException naming that id, so callers get either a
 * complete binding or an exception, never a partial one.
 */
package com.weldaza.fma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weldaza.horizonfitnesscenter.R;

// View binding of view_password (the password and confirmation fields of PasswordView, with its requirement icons).
public final class ViewPasswordBinding implements ViewBinding {
    /**
     * This is the view the lookups ran against. After inflate it is the parent passed in, not a
     * view of this layout, because the merge layout has no root element of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextInputLayout passwordContainer;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final TextInputLayout confirmPasswordContainer;

    @NonNull
    public final TextInputEditText passwordConfirm;

    @NonNull
    public final Group passwordRequirementGroup;

    @NonNull
    public final ImageView requirementCharacterMinimumIcon;

    @NonNull
    public final ImageView requirementUpperCaseIcon;

    @NonNull
    public final ImageView requirementLowerCaseIcon;

    @NonNull
    public final ImageView requirementSpecialCharacterIcon;

    private ViewPasswordBinding(@NonNull View rootView, @NonNull TextInputLayout passwordContainer,
            @NonNull TextInputEditText password, @NonNull TextInputLayout confirmPasswordContainer,
            @NonNull TextInputEditText passwordConfirm, @NonNull Group passwordRequirementGroup,
            @NonNull ImageView requirementCharacterMinimumIcon, @NonNull ImageView requirementUpperCaseIcon,
            @NonNull ImageView requirementLowerCaseIcon, @NonNull ImageView requirementSpecialCharacterIcon) {
        this.rootView = rootView;
        this.passwordContainer = passwordContainer;
        this.password = password;
        this.confirmPasswordContainer = confirmPasswordContainer;
        this.passwordConfirm = passwordConfirm;
        this.passwordRequirementGroup = passwordRequirementGroup;
        this.requirementCharacterMinimumIcon = requirementCharacterMinimumIcon;
        this.requirementUpperCaseIcon = requirementUpperCaseIcon;
        this.requirementLowerCaseIcon = requirementLowerCaseIcon;
        this.requirementSpecialCharacterIcon = requirementSpecialCharacterIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates view_password (a merge layout) into [parent]. */
    @NonNull
    public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // Merge children can only be inflated into an existing parent, so the layout is attached
        // right away and bind then searches that parent for the new views.
        inflater.inflate(R.layout.view_password, parent, true);
        return bind(parent);
    }

    @NonNull
    public static ViewPasswordBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so when a lookup fails and the block is left, id
        // still names the view that was missing.
        int id;
        // Any break in this labeled block skips the constructor below and falls through to the
        // error path. The checks run in field order, so the first absent view is the one reported.
        missingId: {
            id = R.id.passwordContainer;
            TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
            if (passwordContainer == null) break missingId;
            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) break missingId;
            id = R.id.confirmPasswordContainer;
            TextInputLayout confirmPasswordContainer = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordContainer == null) break missingId;
            id = R.id.passwordConfirm;
            TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirm == null) break missingId;
            id = R.id.passwordRequirementGroup;
            Group passwordRequirementGroup = ViewBindings.findChildViewById(rootView, id);
            if (passwordRequirementGroup == null) break missingId;
            id = R.id.requirementCharacterMinimumIcon;
            ImageView requirementCharacterMinimumIcon = ViewBindings.findChildViewById(rootView, id);
            if (requirementCharacterMinimumIcon == null) break missingId;
            id = R.id.requirementUpperCaseIcon;
            ImageView requirementUpperCaseIcon = ViewBindings.findChildViewById(rootView, id);
            if (requirementUpperCaseIcon == null) break missingId;
            id = R.id.requirementLowerCaseIcon;
            ImageView requirementLowerCaseIcon = ViewBindings.findChildViewById(rootView, id);
            if (requirementLowerCaseIcon == null) break missingId;
            id = R.id.requirementSpecialCharacterIcon;
            ImageView requirementSpecialCharacterIcon = ViewBindings.findChildViewById(rootView, id);
            if (requirementSpecialCharacterIcon == null) break missingId;
            // Reached only when none of the nine lookups returned null.
            return new ViewPasswordBinding(rootView, passwordContainer, password, confirmPasswordContainer,
                    passwordConfirm, passwordRequirementGroup, requirementCharacterMinimumIcon,
                    requirementUpperCaseIcon, requirementLowerCaseIcon, requirementSpecialCharacterIcon);
        }
        // getResourceName gives the full package:type/entry form, so a missing password field
        // reports its name ending in id/password. It throws Resources.NotFoundException instead if
        // the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
