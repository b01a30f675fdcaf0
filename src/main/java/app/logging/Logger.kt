/*
 * Filters messages against a minimum level before handing them to the subclass's write.
 * Comparisons use enum order, so with level NONE the debug, info and error calls write nothing.
 */
package app.logging

/**
 * Base class for logging implementations.
 */
internal abstract class Logger(val level: LogLevel) {
    abstract fun write(level: LogLevel, msg: String)

    private fun shouldLog(level: LogLevel): Boolean {
        return this.level <= level
    }

    private fun log(level: LogLevel, msg: String) {
        if (shouldLog(level)) {
            write(level, msg)
        }
    }
    fun isLoggable(lvl: LogLevel): Boolean = level <= lvl
    /**
     * The lambda only runs once the level passes, so filtered messages are never built.
     */
    fun logLazy(lvl: LogLevel, msg: () -> String) {
        if (isLoggable(lvl)) {
            log(lvl, msg())
        }
    }

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)
    fun info(msg: String) = log(LogLevel.INFO, msg)
    fun error(msg: String) = log(LogLevel.ERROR, msg)
}
