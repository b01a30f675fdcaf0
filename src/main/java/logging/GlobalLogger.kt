/*
 * A single shared composite that starts empty; addLogger adds children while the app runs.
 */
package logging

object GlobalLogger : CompositeLogger() {
    @JvmStatic
    fun addLogger(logger: Logger) {
        loggers.add(logger)
    }
}
