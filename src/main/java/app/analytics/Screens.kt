/*
 * Predefined ScreenView values for trackScreenView.
 */
package app.analytics

object Screens {

    val home = ScreenView.fromTitle("Home")
    val scheduleList = ScreenView.fromTitle("Schedule List")
    val virtualWellnessScreen = ScreenView.fromTitle("Virtual Wellness")
    /**
     * fromTitle here would give "client-profile", so of is used to set the "-view" and "-edit" ids
     * for these two screens.
     */
    val clientProfile = ScreenView.of("Client Profile", "client-profile-view")
    val editClientProfile = ScreenView.of("Edit Client Profile", "client-profile-edit")
    val more = ScreenView.fromTitle("More")
    val classDetail = ScreenView.fromTitle("Class Detail")
    val videoDetail = ScreenView.fromTitle("Video Detail")

}
