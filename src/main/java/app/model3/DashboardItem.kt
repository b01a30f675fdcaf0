/*
 * Models each home dashboard module as a subclass of one sealed class, so a when over
 * DashboardItem must cover every kind. The visit entries carry the visit id together with a class
 * or appointment instance.
 */
package app.model3

// One module of the home screen dashboard.
sealed class DashboardItem {

    data class WelcomeMessageEntity(
        val title: String,
        val body: String,
    ) : DashboardItem()

    data class NextClassVisitEntity(
        val visitId: Long,
        val enrollmentStatus: ReservationStatus,
        val cancellabilityStatus: UiSelection,
        val scheduleInstance: HomeClassEntity,
    ) : DashboardItem()

    /**
     * Unlike the class entry, the appointment entry's enrollment status is a ReviewFilter.
     */
    data class NextAppointmentVisitEntity(
        val visitId: Long,
        val enrollmentStatus: ReviewFilter,
        val cancellabilityStatus: UiSelection,
        val scheduleInstance: HomeAppointmentEntity,
    ) : DashboardItem()

    data class NewVideosEntity(
        val videos: List<VideoModuleEntity>,
    ) : DashboardItem()

    data class UpcomingClassesEntity(
        val hasMoreClasses: Boolean,
        val classes: List<HomeClassEntity>,
    ) : DashboardItem()

    /**
     * review is nullable, so screens must handle a last visit that has no review.
     */
    data class LastClassVisitEntity(
        val visitId: Long,
        val review: VisitReviewEntity?,
        val scheduleInstance: HomeClassEntity,
    ) : DashboardItem()

    data class LastAppointmentVisitEntity(
        val visitId: Long,
        val review: VisitReviewEntity?,
        val scheduleInstance: HomeAppointmentEntity,
    ) : DashboardItem()

    /**
     * These objects carry no data, so one instance stands for each kind.
     */
    object EmptyStateEntity : DashboardItem()

    object PlaceholderEntity : DashboardItem()
}
