/*
 * Wraps a permission outcome so it is handed out once: consume returns it the first time, then
 * null.
 */
package app.permissions

class PermissionEvent(private val event: Permission) {

    private var consumed = false

    val permission get() = event.permission

    fun consume(): Permission? = if (!consumed) {
        consumed = true
        event
    } else {
        null
    }
}
