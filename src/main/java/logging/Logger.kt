/*
 * Declares the log and isLoggable contract that CompositeLogger and its children implement. The
 * companion separately offers static console helpers that forward straight to Timber and use no
 * Logger instance. Companion calls log under Timber's current tag, while Tagged applies its own
 * tag to each call it makes.
 */
package logging

import timber.log.Timber

interface Logger {
    fun log(log: LogMessage)

    fun isLoggable(log: LogMessage): Boolean

    /** The app's console log calls (`Logger.debug(...)`, `Logger.tag(t).error(...)`), handed on to Timber. */
    companion object {
        /**
         * Builds a new Tagged on each call; nothing is cached.
         */
        @JvmStatic fun tag(tag: String): Tagged = Tagged(tag)
        @JvmStatic fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
        /**
         * log and d do the same as debug; all three log at Timber's debug level.
         */
        @JvmStatic fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
        @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
        @JvmStatic fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
        @JvmStatic fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
        @JvmStatic fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
        @JvmStatic fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
        @JvmStatic fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
        /**
         * Logs the throwable alone, with no message.
         */
        @JvmStatic fun error(throwable: Throwable?) = Timber.e(throwable)
        @JvmStatic fun error(throwable: Throwable?, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
        /**
         * Like error(throwable, message, args), but it takes no format arguments.
         */
        @JvmStatic fun exception(throwable: Throwable?, message: String) = Timber.e(throwable, message)
    }

    class Tagged(private val tag: String) {
        /**
         * Timber.tag sets a tag that only the very next log call uses, so each method sets it
         * again.
         */
        fun debug(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun log(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun info(message: String, vararg args: Any?) = Timber.tag(tag).i(message, *args)
        fun warn(message: String, vararg args: Any?) = Timber.tag(tag).w(message, *args)
        fun error(message: String, vararg args: Any?) = Timber.tag(tag).e(message, *args)
        /**
         * The Tagged form that also carries a throwable.
         */
        fun logError(throwable: Throwable?, message: String, vararg args: Any?) = Timber.tag(tag).e(throwable, message, *args)
    }
}
