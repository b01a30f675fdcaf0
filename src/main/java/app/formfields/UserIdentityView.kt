/*
 * User name parts, a color int and an optional email, where hasEmailAddress is true for any
 * non-null email, even an empty one.
 */
package app.formfields

import androidx.annotation.ColorInt

data class UserIdentityView(
    val fullName: String,
    val firstName: String,
    val lastName: String,
    @ColorInt val color: Int,
    val emailAddress: String?,
) {

    fun hasEmailAddress(): Boolean = null != emailAddress
}
