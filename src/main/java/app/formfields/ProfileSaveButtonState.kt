package app.formfields

/** State of the profile form's save button. */
data class ProfileSaveButtonState(
    val isEnabled: Boolean,
    val isLoading: Boolean,
)
