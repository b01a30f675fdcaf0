/*
 * View binding for the sign-up screen. bind finds fifteen required children of the given root and
 * wraps two of them, the toolbar and the loading overlay, in their own include bindings. It then
 * hands everything to a private constructor that stores it in final fields. Lookups follow a fixed
 * order within a labeled block. The first absent ID breaks out and becomes the message of a
 * NullPointerException, so a partly built binding is never returned.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.fma.feature.login.presentation.PasswordView;
import com.weldaza.fma.feature.profile.NoInputAutocompleteTextView;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignUpBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Group accountFields;

    @NonNull
    public final ToolbarBinding appToolbar;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final TextInputLayout countryLayout;

    @NonNull
    public final NoInputAutocompleteTextView country;

    @NonNull
    public final TextInputEditText email;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final ConstraintLayout fieldsContainer;

    @NonNull
    public final TextInputEditText firstName;

    @NonNull
    public final TextInputLayout firstNameInputLayout;

    @NonNull
    public final TextInputEditText lastName;

    @NonNull
    public final TextInputLayout lastNameInputLayout;

    @NonNull
    public final LoadingBinding loadingOverlay;

    @NonNull
    public final PasswordView passwordView;

    /**
     * Arguments come in signature order, which differs from the field order; for example, country
     * precedes countryLayout here. Each parameter is assigned to its field by name. nextButton
     * fills buttonNext, and the Layout-suffixed name parameters fill the InputLayout fields.
     */
    private SignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Group accountFields,
                          @NonNull ToolbarBinding appToolbar, @NonNull LinearLayout buttonLayout,
                          @NonNull Button nextButton, @NonNull NoInputAutocompleteTextView country,
                          @NonNull TextInputLayout countryLayout, @NonNull TextInputEditText email,
                          @NonNull TextInputLayout emailLayout, @NonNull ConstraintLayout fieldsContainer,
                          @NonNull TextInputEditText firstName, @NonNull TextInputLayout firstNameLayout,
                          @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameLayout,
                          @NonNull LoadingBinding loadingOverlay, @NonNull PasswordView passwordView) {
        this.root = rootView;
        this.accountFields = accountFields;
        this.appToolbar = appToolbar;
        this.buttonLayout = buttonLayout;
        this.buttonNext = nextButton;
        this.countryLayout = countryLayout;
        this.country = country;
        this.email = email;
        this.emailLayout = emailLayout;
        this.fieldsContainer = fieldsContainer;
        this.firstName = firstName;
        this.firstNameInputLayout = firstNameLayout;
        this.lastName = lastName;
        this.lastNameInputLayout = lastNameLayout;
        this.loadingOverlay = loadingOverlay;
        this.passwordView = passwordView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignUpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accountFields;
            // The lookup uses the id variable just set, so the ID searched and the ID reported on
            // failure cannot drift apart.
            Group accountFields = ViewBindings.findChildViewById(rootView, id);
            if (accountFields == null) {
                break missingId;
            }

            id = R.id.appToolbar;
            // Kept as a plain View because its concrete type matters only to ToolbarBinding.bind
            // below.
            View appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }
            // The toolbar is an included layout, so the found view is handed to
            // ToolbarBinding.bind to build a nested binding. Anything that call throws propagates
            // as is, outside the missingId path.
            ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

            id = R.id.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.country;
            NoInputAutocompleteTextView country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.countryLayout;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.email;
            TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.emailInputLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.fieldsContainer;
            ConstraintLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fieldsContainer == null) {
                break missingId;
            }

            id = R.id.firstName;
            TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.firstNameInputLayout;
            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.lastName;
            TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }

            id = R.id.lastNameInputLayout;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }
            // Same pattern as the toolbar: LoadingBinding.bind wraps the overlay root, and the
            // constructor receives the binding object rather than the view.
            LoadingBinding binding_loadingOverlay = LoadingBinding.bind(loadingOverlay);

            id = R.id.passwordView;
            PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
            if (passwordView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all fifteen lookups succeed, so bind
            // returns only for a root of that type.
            return new SignUpBinding((ConstraintLayout) rootView, accountFields, binding_appToolbar,
                    buttonLayout, nextButton, country, countryLayout, email, emailLayout,
                    fieldsContainer, firstName, firstNameLayout, lastName, lastNameLayout,
                    binding_loadingOverlay, passwordView);
        }
        // Reached only by a break, with id still holding the ID whose lookup returned null. For
        // example, a layout lacking only passwordView passes fourteen checks, breaks at the last
        // one, and the message carries the passwordView resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
