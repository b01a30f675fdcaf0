/*
 * Gives a visit's id string its own type, inlined to a plain String where possible.
 */
package app.model

@JvmInline
value class VisitId(val value: String)
