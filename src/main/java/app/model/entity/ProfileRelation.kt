/*
 * Declares a fixed two-value relation type, CUSTODIAN or DEPENDENT.
 */
package app.model.entity

enum class ProfileRelation {
    CUSTODIAN,
    DEPENDENT
}
