/*
 * Unchecked exception with no message or cause, declared open so it can be subclassed.
 */
package app.errors

open class StabilityException : RuntimeException()
