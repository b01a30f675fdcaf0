/*
 * Builds the navigation actions that lead from the booking screen to a class detail or a schedule
 * enrollment detail. The companion factories are the only way to create the two private
 * NavDirections classes. Each class reports a fixed action id and packs its constructor values
 * into a Bundle under string keys that the destination reads back by name. Equality and hashing
 * are by value, so two actions built from the same arguments compare equal.
 */
package app.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class BookDirections {
    /**
     * Carries only primitive values, so its Bundle needs no type checks, and reading arguments
     * cannot fail.
     */
    private class ToClassDetail(
        private val classInstanceId: Long,
        private val siteId: Long,
        private val isEnrollment: Boolean,
        private val isModal: Boolean
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_navigationBook_to_classDetail
        }

        /**
         * A new Bundle is built each time this property is read, so changing one returned Bundle
         * does not affect later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("classInstanceId", this.classInstanceId)
            result.putLong("siteId", this.siteId)
            result.putBoolean("isEnrollment", this.isEnrollment)
            result.putBoolean("isModal", this.isModal)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Comparing runtime classes means any other NavDirections type never equals this one,
            // even when it carries the same values.
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            val that = other as ToClassDetail
            if (classInstanceId != that.classInstanceId) {
                return false
            }
            if (siteId != that.siteId) {
                return false
            }
            if (isEnrollment != that.isEnrollment) {
                return false
            }
            if (isModal != that.isModal) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier hash, with each Boolean counting as 1 or 0; for ids 1
            // and 2, isEnrollment false and isModal true, the steps give 1, then 33, then 1023,
            // then 31714.
            var result = classInstanceId.hashCode()
            result = 31 * result + siteId.hashCode()
            result = 31 * result + if (isEnrollment) 1 else 0
            result = 31 * result + if (isModal) 1 else 0
            return result
        }

        override fun toString(): String {
            // The label names the action rather than this class, so logs show the navigation
            // action it stands for.
            return "ActionNavigationBookToClassDetail(" +
                    "classInstanceId=" + classInstanceId +
                    ", siteId=" + siteId +
                    ", isEnrollment=" + isEnrollment +
                    ", isModal=" + isModal +
                    ")"
        }
    }

    /**
     * Carries a whole ClassSchedule object, so how it goes into the Bundle depends on which
     * interface ClassSchedule implements.
     */
    private class ToScheduleEnrollmentDetail(
        private val classSchedule: ClassSchedule,
        private val autoSignUp: Boolean
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_navigationBook_to_scheduleEnrollmentDetail
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            // The type is checked at runtime, and Parcelable is tried before Serializable; if it
            // is neither, the exception is thrown when arguments is read, not when the action is
            // created.
            if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
                result.putParcelable("classSchedule", this.classSchedule as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
                result.putSerializable("classSchedule", this.classSchedule as Serializable?)
            } else {
                throw UnsupportedOperationException(ClassSchedule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("autoSignUp", this.autoSignUp)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            val that = other as ToScheduleEnrollmentDetail
            // Whether two actions are equal depends on how ClassSchedule defines equals.
            if (classSchedule != that.classSchedule) {
                return false
            }
            if (autoSignUp != that.autoSignUp) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = classSchedule.hashCode()
            result = 31 * result + if (autoSignUp) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ActionNavigationBookToScheduleEnrollmentDetail(" +
                    "classSchedule=" + classSchedule +
                    ", autoSignUp=" + autoSignUp +
                    ")"
        }
    }

    companion object {
        /**
         * Callers get only the NavDirections interface, because the class that implements it is
         * private.
         */
        fun classDetailAction(
            classInstanceId: Long,
            siteId: Long,
            isEnrollment: Boolean,
            isModal: Boolean
        ): NavDirections {
            return ToClassDetail(classInstanceId, siteId, isEnrollment, isModal)
        }

        fun scheduleEnrollmentDetailAction(
            classSchedule: ClassSchedule,
            autoSignUp: Boolean
        ): NavDirections {
            return ToScheduleEnrollmentDetail(classSchedule, autoSignUp)
        }
    }
}
