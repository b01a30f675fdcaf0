/*
 * Tags a permission string as either requested or denied, so callers can match on the case.
 */
package app.permissions

sealed class Permission(val permission: String) {
    class Requested(permission: String) : Permission(permission)
    class Denied(permission: String) : Permission(permission)
}
