/*
 * Event log with a type, an optional name and attributes; the tag defaults to the class's simple
 * name.
 */
package app.analytics2

data class CustomEventLog(
    val type: String,
    val name: String?,
    val attributes: Map<String, Any>,
    override val tag: String = CustomEventLog::class.java.simpleName
) : BaseEventLog()
