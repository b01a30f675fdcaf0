/*
 * Enumerates the two lookup keys, ID and NAME.
 */
package app.model3

enum class LookupKey {
    ID, NAME
}
