/*
 * Wraps a single Boolean; as a plain class, it compares by reference.
 */
package app.model3

class ConsumerIdentityFlag(
    val hasConsumerIdentity: Boolean
)
