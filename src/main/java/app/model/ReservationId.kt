/*
 * Wraps a String as ReservationId; at runtime it is usually the bare String.
 */
package app.model

@JvmInline
value class ReservationId (val value: String)
