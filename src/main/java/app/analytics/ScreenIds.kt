/*
 * Holds FeatureValue constants with lower-case, dash-separated ids. These are the type that the
 * tracking functions take as their region argument, so callers can pass a fixed screen id.
 */
package app.analytics

import app.analytics2.FeatureValue

object ScreenIds {

    val classDetails = FeatureValue("class-details")
    val retail = FeatureValue("retail")
    val scheduleDay = FeatureValue("schedule-day")
    val scheduleList = FeatureValue("schedule-list")
    val login = FeatureValue("login")
    val appointmentDetails = FeatureValue("appointment-details")
    val homeScreen = FeatureValue("home-screen")
    val menu = FeatureValue("menu")
    val more = FeatureValue("more")
    val virtualWellness = FeatureValue("virtual-wellness")
    val videoCategories = FeatureValue("video-categories")

}
