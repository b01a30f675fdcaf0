/*
 * Gives each attendance answer a boolean, and TENTATIVE also counts as true.
 */
package app.model.entity

enum class Attendance(val booleanValue: Boolean) {
    YES(true),
    NO(false),
    TENTATIVE(true)

}
