/*
 * Kind of visit that a NextVisitState refers to, in three values.
 */
package app.home

enum class VisitType {
    CLASS,
    APPOINTMENT,
    ENROLLMENT
}
