/*
 * Builds a trimmed display name and a spaceless key from capitalized name parts.
 */
package app.profile.merge

import app.model3.ConnectUserProfile
import text.util.capitalize

fun ConnectUserProfile.trimmedFullName() = "${firstName.trim()} ${lastName.trim()}".trim()

fun ConnectUserProfile.nameKey() = firstName.trim().capitalize() + lastName.trim().capitalize()
