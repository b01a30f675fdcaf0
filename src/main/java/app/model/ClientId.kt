/*
 * Wraps a String as ClientId; the compiler mostly erases it to the String.
 */
package app.model

@JvmInline
value class ClientId(val value: String)
