/*
 * Screen states for a profile page, each a fixed mix of view visibility flags, a save-button state
 * and, where present, form, identity or call-location content. States without data are singletons.
 * Data classes carry the content they show and override the matching open property while also
 * passing it to the base constructor, so reads through the base type see the same value.
 */
package app.formfields

/**
 * The constructor is private, so only the nested subclasses can create states; nullable views
 * default to null for states that do not set them.
 */
sealed class ProfileViewState private constructor(
    val isLoadingViewVisible: Boolean,
    val isEmptyViewVisible: Boolean,
    val isAccountViewVisible: Boolean,
    val isFormViewVisible: Boolean,
    val isScrollViewVisible: Boolean,
    val isCallLocationViewVisible: Boolean,
    open val saveButtonView: ProfileSaveButtonState,
    open val profileFormView: ProfileFormView? = null,
    open val identityView: UserIdentityView? = null,
    open val callLocationView: PhoneNumberState? = null

    ) {
    object Loading:ProfileViewState(
        isLoadingViewVisible = true,
        isEmptyViewVisible = false,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = false,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonState(
            isEnabled = false,
            isLoading = false
        )
    )
    object Empty:ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = true,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = false,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonState(
            isEnabled = false,
            isLoading = false
        )
    )
    /**
     * Error reuses the empty view's visibility flags and adds the throwable plus header and
     * subheader text; it is not a data class, so equality is by identity.
     */
    class Error(
        val error:Throwable,
        val header: String,
        val subHeader: String
    ):ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = true,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = false,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonState(
            isEnabled = false,
            isLoading = false
        )
    )
    /**
     * Only the scroll and call-location views are visible here, and the save button stays
     * disabled.
     */
    data class CallToCreateSubscriberClientProfile(
        override val callLocationView: PhoneNumberState,
    ):ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = true,
        isCallLocationViewVisible = true,
        saveButtonView = ProfileSaveButtonState(
            isEnabled = false,
            isLoading = false
        ),
        callLocationView = callLocationView
    )
    /**
     * The account view is shown without the form, and the save button stays disabled.
     */
    data class AccountLoaded(
        override val identityView: UserIdentityView
    ):ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = true,
        isFormViewVisible = false,
        isScrollViewVisible = true,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonState(
            isEnabled = false,
            isLoading = false
        ),
        identityView = identityView
    )


    /**
     * Unlike the other states, the save-button state comes from the caller, so enabled and loading
     * can change while the form is shown.
     */
    data class FormLoaded(
        override val saveButtonView: ProfileSaveButtonState,
        override val profileFormView: ProfileFormView,
        override val identityView: UserIdentityView
    ):ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = true,
        isFormViewVisible = true,
        isScrollViewVisible = true,
        isCallLocationViewVisible = false,
        saveButtonView = saveButtonView,
        profileFormView = profileFormView,
        identityView = identityView
    )
    /**
     * Shows the same views as FormLoaded, but the save button is fixed to enabled and not loading.
     */
    data class Finished(
        override val profileFormView: ProfileFormView,
        override val identityView: UserIdentityView,
    ):ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = true,
        isFormViewVisible = true,
        isScrollViewVisible = true,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonState(
            isEnabled = true,
            isLoading = false
        ),
        profileFormView = profileFormView,
        identityView = identityView
    )
}
