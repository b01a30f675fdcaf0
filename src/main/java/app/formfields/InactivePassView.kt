/*
 * Plain data that pairs an inactive pass's name with its reason.
 */
package app.formfields

data class InactivePassView(
    val name: String,
    val reason: String
)
