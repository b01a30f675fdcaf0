package logging

interface Logger {
    fun log(log: LogMessage)

    fun isLoggable(log: LogMessage): Boolean
}
