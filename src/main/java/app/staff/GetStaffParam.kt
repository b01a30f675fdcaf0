/*
 * Identifies one staff member by staff ID and site ID.
 */
package app.staff

data class GetStaffParam(val staffId: Long, val siteId: String)
