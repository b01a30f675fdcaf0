/*
 * Turns optional class-visit filters into query parameters for a request. Only fields that are set
 * are sent. page and pageSize default to 1, so they are included unless they are passed as null.
 * userId and orderBy are public but never go into the map.
 */
package app.model2

import app.datetime.DateFormatters
import java.time.ZonedDateTime

class ClassVisitsQuery(
    val userId: String,
    private val includeWaitlist: Boolean? = null,
    private val includeEnrollments: Boolean? = null,
    private val includeAppointments: Boolean? = null,
    private val includeClasses: Boolean? = null,
    private val ownerId: Int? = null,
    private val beforeDateInUtc: ZonedDateTime? = null,
    private val afterDateInUtc: ZonedDateTime? = null,
    private val page: Int? = 1,
    private val pageSize: Int? = 1,
    val orderBy: List<String>? = null,
    private val ascending: Boolean? = null,
    private val classVisitsStatus: ClassVisitsStatus? = null
) {
    fun toQueryParams(): Map<String, String> {
        val query = mapOf(
            "includeWaitlist" to includeWaitlist?.toString(),
            "includeEnrollments" to includeEnrollments?.toString(),
            "includeAppointments" to includeAppointments?.toString(),
            "includeClasses" to includeClasses?.toString(),
            "OwnerId" to ownerId?.toString(),
            "before" to beforeDateInUtc?.format(DateFormatters.getIsoUtcDateTimeFormatter()),
            "after" to afterDateInUtc?.format(DateFormatters.getIsoUtcDateTimeFormatter()),
            "page" to page?.toString(),
            "pageSize" to pageSize?.toString(),
            "ascending" to ascending?.toString(),
            "classVisits.status" to classVisitsStatus?.apiValue
        )

        // Drops null entries and casts the rest to String; for example, with only includeClasses =
        // true plus the paging defaults, the result is includeClasses=true, page=1, pageSize=1.
        return query.filterNot { (_, v) -> v == null }.mapValues { (_, v) -> v as String }
    }

}
