/*
 * Finds a referral type by exact name; a null name yields null.
 */
package app.mapper

import app.model3.ReferralType

fun List<ReferralType>.findByName(name: String?): ReferralType? {
    return if (name != null) find { it.name == name } else null
}
