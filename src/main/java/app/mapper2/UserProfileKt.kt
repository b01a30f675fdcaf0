/*
 * Builds a SubscriberClientProfile from a UserProfile plus identity and site ids, replacing each
 * null value with an empty string or false.
 */
package app.mapper2

import app.datetime.DateFormatters
import app.model3.RecordId
import app.model3.SubscriberClientProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.connect.api.model.UserProfile
import java.time.LocalDate
import text.util.parseLocalDate

/**
 * A missing birth date becomes LocalDate.MAX; otherwise the string goes to parseLocalDate with the
 * padded US formatter first and the plain US formatter second.
 */
fun UserProfile.toUserInfo(
    identityUserId: IdentityUserId,
    siteId: RecordId,
) = SubscriberClientProfile(
    identityUserId,
    siteId,
    a() ?: "",
    birthDate?.let { it.parseLocalDate(DateFormatters.getPaddedUsDateFormatter(), DateFormatters.getUsDateFormatter()) } ?: LocalDate.MAX,
    c() ?: "",
    d() ?: "",
    e() ?: "",
    f() ?: false,
    g() ?: "",
    h() ?: "",
    i() ?: "",
    j() ?: "",
    k() ?: "",
    l() ?: "",
    m() ?: "",
    v() ?: false,
    w() ?: false,
    n() ?: "",
    o() ?: false,
    p() ?: "",
    q() ?: "",
    r() ?: "",
    s() ?: "",
    t() ?: "",
    u() ?: ""
)
