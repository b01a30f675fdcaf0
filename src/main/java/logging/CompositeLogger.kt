/*
 * Sends each log message to every logger in a list that accepts it through isLoggable; each logger
 * decides for itself whether to take it.
 */
package logging

open class CompositeLogger(vararg loggers: Logger) : Logger {

    protected val loggers: MutableList<Logger> = ArrayList()

    init {
        this.loggers.addAll(loggers)
    }

    override fun log(log: LogMessage) {
        loggers
            .filter { it.isLoggable(log) }
            .forEach { it.log(log) }
    }

    /**
     * This is true if at least one child accepts the message, and false when the list is empty.
     */
    override fun isLoggable(log: LogMessage): Boolean {
        return loggers.any { it.isLoggable(log) }
    }
}
