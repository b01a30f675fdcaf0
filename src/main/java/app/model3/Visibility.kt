/*
 * Two-state flag for whether an item is shown or hidden.
 */
package app.model3

enum class Visibility {
    SHOW, HIDE
}
