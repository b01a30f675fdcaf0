/*
 * Wraps a single boolean flag, isSingleLocation, as a value with data-class equality.
 */
package app.location

data class LocationMode(val isSingleLocation: Boolean)
