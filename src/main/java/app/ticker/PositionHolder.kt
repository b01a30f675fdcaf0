/*
 * Declares an integer position that implementers expose for both reading and writing.
 */
package app.ticker

interface PositionHolder {
    var position: Int
}
