/*
 * Installs a KoinLogger, at ERROR unless a level is given, and returns the same application for
 * chaining.
 */
package app.di

fun org.koin.core.KoinApplication.installLogger(level: org.koin.core.logger.Level = org.koin.core.logger.Level.ERROR): org.koin.core.KoinApplication = apply {
    logger(KoinLogger(level))
}
