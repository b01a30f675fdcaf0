/*
 * Sends Koin's log messages to Timber under the "[Koin]" tag, dropping any message below the level
 * given at construction.
 */
package app.di

class KoinLogger(level: org.koin.core.logger.Level) : org.koin.core.logger.Logger(level) {

    private fun logMessage(msg: String) {
        // The severity is picked from the logger's own level, not the message's, so every message
        // that passes is written at the configured severity; other levels write nothing.
        when (level) {
            org.koin.core.logger.Level.ERROR -> timber.log.Timber.tag("[Koin]").e(msg)
            org.koin.core.logger.Level.DEBUG -> timber.log.Timber.tag("[Koin]").d(msg)
            org.koin.core.logger.Level.INFO -> timber.log.Timber.tag("[Koin]").i(msg)
            else -> {
            }
        }
    }

    // Only messages at or above the configured level are written
    override fun display(level: org.koin.core.logger.Level, msg: String) {
        if (this.level <= level) logMessage(msg)
    }
}
