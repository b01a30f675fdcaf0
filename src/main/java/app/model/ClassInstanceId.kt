/*
 * Wraps a String as a ClassInstanceId; at runtime it is usually the bare String.
 */
package app.model

@JvmInline
value class ClassInstanceId(val value: String)
