/*
 * Holds a breadcrumb message with its attributes; the tag defaults to this class's simple name.
 */
package app.analytics2

data class BreadcrumbLog(
    val message: String,
    val attributes: Map<String, Any>,
    override val tag: String = BreadcrumbLog::class.java.simpleName
) : BaseLog()
