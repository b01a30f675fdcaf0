/*
 * Declares a singleton object with no members, giving one unique instance that can serve as a
 * marker value.
 */
package app.util2

object Sentinel
