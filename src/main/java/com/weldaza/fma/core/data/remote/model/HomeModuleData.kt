/*
 * Models the payloads of the home-screen modules as a closed set of Gson-mapped data classes. Each
 * variant binds JSON field names through @SerializedName and keeps its own TYPE_KEY string
 * constant in a companion object. Unknown is the only variant with no key and no payload.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Because the class is sealed, a when over HomeModuleData must cover every subclass, so adding a
 * variant forces each such when to handle it.
 */
sealed class HomeModuleData {
    data class WelcomeMessage(
        @SerializedName("title") val title: String?,
        @SerializedName("body") val body: String?
    ) : HomeModuleData() {
        companion object {
            /**
             * The TYPE_KEY values are compile-time constants and must stay distinct across
             * subclasses, or one type string would match two classes.
             */
            const val TYPE_KEY = "welcome-message"
        }
    }

    /**
     * This class and NextAppointmentVisit share three fields and differ only in the type of
     * scheduleInstance. LastClassVisit and LastAppointmentVisit follow the same split.
     */
    data class NextClassVisit(
        @SerializedName("visitId") val visitId: Long?,
        @SerializedName("enrollmentStatus") val enrollmentStatus: String?,
        @SerializedName("cancellabilityStatus") val cancellabilityStatus: String?,
        @SerializedName("scheduleInstance") val scheduleInstance: ClassInstanceModuleData?
    ) : HomeModuleData() {
        companion object {
            const val TYPE_KEY = "upcoming-class-visit"
        }
    }

    data class NextAppointmentVisit(
        @SerializedName("visitId") val visitId: Long?,
        @SerializedName("enrollmentStatus") val enrollmentStatus: String?,
        @SerializedName("cancellabilityStatus") val cancellabilityStatus: String?,
        @SerializedName("scheduleInstance") val scheduleInstance: AppointmentInstanceModuleData?
    ) : HomeModuleData() {
        companion object {
            const val TYPE_KEY = "upcoming-appointment-visit"
        }
    }

    data class UpcomingClasses(
        @SerializedName("hasMoreClasses") val hasMoreClasses: Boolean?,
        @SerializedName("classes") val classes: List<ClassInstanceModuleData>?
    ) : HomeModuleData() {
        companion object {
            const val TYPE_KEY = "upcoming-classes"
        }
    }

    data class LastClassVisit(
        @SerializedName("visitId") val visitId: Long?,
        @SerializedName("review") val review: VisitReviewModuleData?,
        @SerializedName("scheduleInstance") val scheduleInstance: ClassInstanceModuleData?
    ) : HomeModuleData() {
        companion object {
            const val TYPE_KEY = "last-class-visit"
        }
    }

    data class LastAppointmentVisit(
        @SerializedName("visitId") val visitId: Long?,
        @SerializedName("review") val review: VisitReviewModuleData?,
        @SerializedName("scheduleInstance") val scheduleInstance: AppointmentInstanceModuleData?
    ) : HomeModuleData() {
        companion object {
            const val TYPE_KEY = "last-appointment-visit"
        }
    }

    data class NewVideos(
        @SerializedName("videos") val videos: List<VideoModuleData>?
    ) : HomeModuleData() {
        companion object {
            const val TYPE_KEY = "new-videos"
        }
    }

    // Carries no payload; noop only gives the data class a property.
    data class NoUpcomingVisit(val noop: Unit) : HomeModuleData() {
        companion object {
            const val TYPE_KEY = "no-upcoming-visits"
        }
    }

    /**
     * Unknown is a singleton with no fields, so every occurrence is the same instance.
     */
    object Unknown : HomeModuleData()
}
