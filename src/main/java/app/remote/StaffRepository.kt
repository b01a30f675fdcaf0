/*
 * Suspending lookup of one staff entity by Long staff id and String site id.
 */
package app.remote

import app.model3.StaffEntity

interface StaffRepository {
    suspend fun getStaff(staffId: Long, siteId: String, source: FetchSource?): StaffEntity
}
