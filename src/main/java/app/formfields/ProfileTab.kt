/*
 * Profile tabs for schedule, passes and wallet, in declaration order.
 */
package app.formfields

enum class ProfileTab {
    SCHEDULE,
    PASSES,
    WALLET,
}
