/*
 * Gathers BreadcrumbName values built from fixed labels for client, class, appointment, cart,
 * login, location and navigation actions, so callers use a named property instead of repeating the
 * label text.
 */
package app.analytics

import app.analytics2.BreadcrumbName

/**
 * Because ActionNames is an object, each property is built once when the object is first accessed,
 * and every later read returns that same instance.
 */
object ActionNames {

    val addClientToClass = BreadcrumbName("Add Client to Class")
    val removeClientFromClass = BreadcrumbName("Remove Client from Class")
    val removeClientFromWaitlist = BreadcrumbName("Remove Client from Waitlist")
    val cart = BreadcrumbName("Cart")
    val bookAppointment = BreadcrumbName("Book Appointment")
    val cancelAppointment = BreadcrumbName("Cancel Appointment")
    val login = BreadcrumbName("Login")
    val checkinClientToClass = BreadcrumbName("Checkin Client to Class")
    val checkinClientToAppointment = BreadcrumbName("Checkin Client to Appointment")
    val editClientProfile = BreadcrumbName( "Edit Client Profile")
    val changeLocation = BreadcrumbName( "Change Location")
    val home = BreadcrumbName("Home")
    val scheduleList = BreadcrumbName("Schedule List")

}
