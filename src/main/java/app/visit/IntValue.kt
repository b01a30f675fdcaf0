/*
 * Contract for types that expose a single Int value.
 */
package app.visit

interface IntValue {

    val value: Int
}
