/*
 * Bundles resource IDs for an empty-state screen's text, icon and action label, plus a flag for
 * showing a refresh button.
 */
package app.ui.emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weldaza.horizonfitnesscenter.R

/**
 * With no arguments, all three text fields use the same string, and the refresh button stays
 * hidden.
 */
data class EmptyViewData(
    @StringRes val header: Int = R.string.empty_message,
    @StringRes val subHeader: Int = R.string.empty_message,
    @DrawableRes val icon: Int = R.drawable.ic_error,
    @StringRes val actionLabel: Int = R.string.empty_message,
    val showRefreshButton: Boolean = false,
)
