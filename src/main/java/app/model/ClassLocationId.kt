/*
 * Gives a String the distinct type ClassLocationId, usually compiled down to that String.
 */
package app.model

@JvmInline
value class ClassLocationId(val value: String) {
}
