/*
 * Rebuilds the enrollment detail arguments from a navigation Bundle. The class schedule is
 * required and non-null, and auto sign-up defaults to false.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.ClassSchedule
import java.io.Serializable

/**
 * Navigation arguments for the schedule enrollment detail screen.
 */
data class ScheduleEnrollmentDetailArgs(
    val classSchedule: ClassSchedule,
    val autoSignUp: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleEnrollmentDetailArgs {
            // Sets the class loader so the custom ClassSchedule object in the bundle can be read
            // back.
            bundle.classLoader = ScheduleEnrollmentDetailArgs::class.java.classLoader
            if (!bundle.containsKey("classSchedule")) {
                throw IllegalArgumentException("Required argument \"classSchedule\" is missing and does not have an android:defaultValue")
            }
            // ClassSchedule can travel in a Bundle only as Parcelable or Serializable, so any
            // other type fails here.
            if (!Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java) &&
                !Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)
            ) {
                throw UnsupportedOperationException("${ClassSchedule::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            @Suppress("DEPRECATION")
            val value = bundle.get("classSchedule") as ClassSchedule?
                ?: throw IllegalArgumentException("Argument \"classSchedule\" is marked as non-null but was passed a null value.")
            // A missing key gives false, and a present key uses its stored value.
            val autoSignUpValue = if (bundle.containsKey("autoSignUp")) bundle.getBoolean("autoSignUp") else false
            return ScheduleEnrollmentDetailArgs(value, autoSignUpValue)
        }
    }
}
