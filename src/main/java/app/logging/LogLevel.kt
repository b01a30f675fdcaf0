/*
 * Severity levels ordered by declaration; level comparisons follow this order, NONE last.
 */
package app.logging

enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE,
}
