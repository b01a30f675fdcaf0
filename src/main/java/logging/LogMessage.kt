/*
 * The message passed to log and isLoggable; only its tag is exposed here.
 */
package logging

interface LogMessage {
    val tag: String
}
