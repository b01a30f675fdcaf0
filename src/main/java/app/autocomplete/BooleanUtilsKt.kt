/*
 * Null-safe check that is true only for true and false for both false and null.
 */
package app.autocomplete

fun Boolean?.isTrue() = this == true
