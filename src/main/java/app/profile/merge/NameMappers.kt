package app.profile.merge

import androidx.annotation.ColorInt
import app.format.fullName
import app.formfields.UserIdentityView
import app.model.entity.User2

fun User2.toNameItem(
    emptyFullName: String,
    @ColorInt emptyFullNameColor: Int,
    @ColorInt fullNameColor: Int,
): UserIdentityView {
    // "N/A N/A" is the full name of a user without first and last name
    return if (fullName() == "N/A N/A") {
        UserIdentityView(emptyFullName, firstName, lastName, emptyFullNameColor, null)
    } else {
        UserIdentityView(fullName(), firstName, lastName, fullNameColor, email)
    }
}
