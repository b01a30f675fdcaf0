/*
 * Holds the localized strings, colors, birth-date bounds and date formatter for a profile-editing
 * form, all resolved up front so callers need no Context afterwards. The Factory's create method
 * reads each string resource with getString, reads the missing-name color as a color resource and
 * reads the full-name color through a theme attribute, then passes the results to the constructor.
 * The constructor gives the nested editor-state param, the birth-date bounds and the formatter
 * default values, and create never passes them, so they always take those defaults when built
 * through the factory.
 */
package profile.params

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.datetime.DateFormatters
import app.theme2.getThemeColor
import com.weldaza.horizonfitnesscenter.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The birth-date defaults call LocalDate.now() each time an instance is built, so minBirthDate is
 * that day minus 120 years and maxBirthDate is that day; copy() keeps the existing values, so a
 * copy made later still carries the original bounds.
 */
data class EditSubscriberClientProfileViewParam(
    val emptyFullName: String,
    @ColorInt val emptyFullNameColor: Int,
    @ColorInt val fullNameColor: Int,
    val fieldRequiredErrorMessage: String,
    val countryRequiredErrorMessage: String,
    val stateRequiredErrorMessage: String,
    val dateInvalidErrorMessage: String,
    val notApplicableText: String,
    val noNetworkErrorHeader: String,
    val noNetworkErrorSubHeader: String,
    val genericErrorMessage: String,
    val clientProfileParam: GetSelectedSubscriberClientProfileEditorStateParam = GetSelectedSubscriberClientProfileEditorStateParam(),
    val minBirthDate: LocalDate = LocalDate.now().minusYears(120),
    val maxBirthDate: LocalDate = LocalDate.now(),
    val birthDateFormatter: DateTimeFormatter = DateFormatters.getShortLocalDateTimeFormatter()
) {

    /**
     * Naming the companion Factory lets callers write either
     * EditSubscriberClientProfileViewParam.create(context) or
     * EditSubscriberClientProfileViewParam.Factory.create(context).
     */
    companion object Factory {

        /**
         * Every resource ID has a default, so create(context) alone yields the standard texts and
         * colors, and overriding one ID changes only that value; getString and
         * ContextCompat.getColor throw Resources.NotFoundException for an ID that does not exist.
         */
        fun create(
            context: Context,
            @StringRes emptyFullNameId: Int = R.string.edit_profile_missing_name,
            @ColorRes emptyFullNameColorId: Int = R.color.aurora_error,
            @AttrRes fullNameColorId: Int = R.attr.primaryTextColor,
            @StringRes fieldRequiredErrorMessageId: Int = R.string.error_field_required,
            @StringRes countryRequiredErrorMessageId: Int = R.string.requirement_country_missing,
            @StringRes stateRequiredErrorMessageId: Int = R.string.requirement_state_missing,
            @StringRes dateInvalidErrorMessageId: Int = R.string.create_account_birthday_validation_error,

            @StringRes notApplicableTextId: Int = R.string.edit_profile_not_applicable,

            @StringRes noNetworkErrorHeaderId: Int = R.string.generic_error_message_network_unavailable_header,
            @StringRes noNetworkErrorSubHeaderId: Int = R.string.generic_error_message_network_unavailable_sub_header,
            @StringRes genericErrorMessageId: Int = R.string.sorry_we_could_not_load_this
        ): EditSubscriberClientProfileViewParam {

            val emptyFullName = context.getString(emptyFullNameId)
            val emptyFullNameColor = ContextCompat.getColor(context, emptyFullNameColorId)
            // fullNameColorId is an attribute ID rather than a color resource, so it goes through
            // getThemeColor instead of ContextCompat.getColor like the missing-name color above.
            val fullNameColor = context.getThemeColor(fullNameColorId)
            val fieldRequiredErrorMessage = context.getString(fieldRequiredErrorMessageId)
            val countryRequiredErrorMessage = context.getString(countryRequiredErrorMessageId)
            val stateRequiredErrorMessage = context.getString(stateRequiredErrorMessageId)
            val dateInvalidErrorMessage = context.getString(dateInvalidErrorMessageId)
            val notApplicableText = context.getString(notApplicableTextId)
            val noNetworkErrorHeader = context.getString(noNetworkErrorHeaderId)
            val noNetworkErrorSubHeader = context.getString(noNetworkErrorSubHeaderId)
            val genericErrorMessage = context.getString(genericErrorMessageId)

            // clientProfileParam, minBirthDate, maxBirthDate and birthDateFormatter are left out
            // here, so each instance gets a fresh default editor-state param, bounds computed at
            // this moment and the short local date formatter.
            return EditSubscriberClientProfileViewParam(
                emptyFullName = emptyFullName,
                emptyFullNameColor = emptyFullNameColor,
                fullNameColor = fullNameColor,
                fieldRequiredErrorMessage = fieldRequiredErrorMessage,
                countryRequiredErrorMessage = countryRequiredErrorMessage,
                stateRequiredErrorMessage = stateRequiredErrorMessage,
                dateInvalidErrorMessage = dateInvalidErrorMessage,
                notApplicableText = notApplicableText,
                noNetworkErrorHeader = noNetworkErrorHeader,
                noNetworkErrorSubHeader = noNetworkErrorSubHeader,
                genericErrorMessage = genericErrorMessage
            )
        }

    }

}
