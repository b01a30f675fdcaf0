/*
 * Builds a ConnectUserProfile from a remote profile plus a separately supplied identity user id,
 * and adds a helper that turns blank strings into null. Nullable text fields default to empty
 * strings and the marketing flag to false.
 */
package app.mapper2

import app.datetime.DateFormatters
import app.model3.ConnectUserProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.RemoteConnectUserProfile
import feature.auth.model.NumericId
import java.time.LocalDate
import text.util.parseLocalDate

fun RemoteConnectUserProfile.toUser(identityUserId: IdentityUserId): ConnectUserProfile {
    // The birthday string goes to parseLocalDate with the padded US formatter before the plain
    // one; a null birthday makes birthDate LocalDate.MAX.
    return ConnectUserProfile(
        id = NumericId(this.id),
        username = this.username.orEmpty(),
        firstName = this.firstname.orEmpty(),
        lastName = this.lastname.orEmpty(),
        address = this.address.orEmpty(),
        city = this.city.orEmpty(),
        state = this.state.orEmpty(),
        zip = this.zip.orEmpty(),
        gender = this.gender.orEmpty(),
        country = this.country.orEmpty(),
        marketingOptIn = this.isMarketingOptIn ?: false,
        mobilePhone = this.mobilePhone.orEmpty(),
        profileImageUrl = this.profileImageUrl.orEmpty(),
        identityUserId = identityUserId,
        corporationNames = this.corporationNames.orEmpty(),
        birthDate = this.birthday?.let { nonNullBirthday ->
            val date = nonNullBirthday.parseLocalDate(
                DateFormatters.getPaddedUsDateFormatter(),
                DateFormatters.getUsDateFormatter()
            )
            date

        } ?: LocalDate.MAX
    )
}

/**
 * Null, empty and whitespace-only strings give null; for example "  " gives null, while " a " is
 * returned unchanged.
 */
fun String?.nullIfBlank(): String? {
    return this?.let {
        if (it.isBlank()) null else it
    }
}
