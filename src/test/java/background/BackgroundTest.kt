package background

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.navigation.AuthenticationActivityArgs
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.RemoteMessage
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.messaging.BrandedAppFcmRegistrationService
import com.weldaza.fma.messaging.BrandedAppMessagingService
import com.weldaza.fma.model.Visit
import com.weldaza.horizonfitnesscenter.R
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import start.AppTour
import studio.BackgroundData
import studio.MemberVisit
import studio.StudioBackend
import studio.VisitStatus

/**
 * The app's background jobs, driven from its start: the member signs in and opens the app at the first studio, and
 * what Play services and Firebase would deliver (a geofencing event, an alarm going off, a push message, a new token)
 * is handed in the way they hand it in (the device's FCM token by start.AppTour).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BackgroundTest.PlayServicesLocation::class])
class BackgroundTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // this sandbox's own studio server: the tests read the data it changes (another test class's server,
            // in its own sandbox, holds other objects)
            StudioBackend.startAndPointApp()
        }
    }

    /** Play services' location API: the GeofencingClient it hands out keeps each request the app registers. */
    @Implements(LocationServices::class)
    class PlayServicesLocation {
        companion object {
            /**
             * This lives in the companion object, so it outlasts each test; endProcess clears it.
             */
            val registered = mutableListOf<Pair<GeofencingRequest, PendingIntent>>()

            @JvmStatic
            @Implementation
            fun getGeofencingClient(context: Context): GeofencingClient =
                java.lang.reflect.Proxy.newProxyInstance(
                    GeofencingClient::class.java.classLoader, arrayOf(GeofencingClient::class.java)
                ) { _, method, args ->
                    if (method.name == "addGeofences") registered += args[0] as GeofencingRequest to args[1] as PendingIntent
                    // An already-completed task, so the app's success listeners run at once, for
                    // removals as well as additions.
                    Tasks.forResult<Void>(null)
                } as GeofencingClient
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val gym get() = StudioBackend.studio.gyms.first()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Read when the test instance is built, before signedInStart changes the process-wide default.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun endProcess() {
        // The default zone is process-wide; left at the studio's zone, it would carry into later
        // tests.
        TimeZone.setDefault(zone)
        PlayServicesLocation.registered.clear()
        // the member's class about to start is booked again for the next test
        synchronized(StudioBackend.studio) {
            // The lock is the same monitor every access to the studio takes here, since the
            // backend changes these objects too.
            StudioBackend.studio.home.visits.first { it.visitId == BackgroundData.ARRIVAL_VISIT_ID }.status = VisitStatus.BOOKED
        }
        AppTour.endProcess()
    }

    /** Picks the first studio, signs the member in and opens the app again; returns the tour on splash. */
    private fun signedInStart(): AppTour {
        // the phone is at the studio, in its time zone, and lets the app use its location
        TimeZone.setDefault(TimeZone.getTimeZone(gym.timezoneId))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val tour = AppTour()
        tour.pickStudio(gym.name)
        tour.start(Intent(app, AuthenticationActivity::class.java)
            .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle()))
        val member = StudioBackend.studio.members.first()
        tour.signIn(member.email, member.password)
        // The launcher intent reopens the app through splash; the assertion fails if the package
        // has no launcher activity.
        openFrom(tour, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return tour
    }

    /** Opens splash with [intent] (launcher, notification tap) and answers its Play services notice. */
    private fun openFrom(tour: AppTour, intent: Intent) {
        tour.start(intent)
        tour.waitFor { tour.dialog() != null }
        tour.confirm(tour.dialog())
    }

    /** The member arrives at the first studio: Play services fires the registered geofence's intent. */
    private fun arrive(tour: AppTour) {
        // waitFor returns whether the condition came true; assertTrue turns a timeout into a
        // failure.
        assertTrue(tour.waitFor { PlayServicesLocation.registered.isNotEmpty() })
        // The most recent registration is the one whose PendingIntent the app currently listens
        // on.
        val (request, pendingIntent) = PlayServicesLocation.registered.last()
        // The fence is matched by latitude only, so two locations sharing a latitude would give
        // the first of them.
        val fence = request.geofences.first { it.latitude == gym.address.latitude }
        // The fence is carried as marshalled Parcel bytes; the parcel is recycled once its bytes
        // are copied out.
        val bytes = Parcel.obtain().run { (fence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        // The extras hold the enter transition and the fence list, the way Play services hands
        // them in. Under Robolectric, sending only records the started service, so it is built and
        // run below.
        pendingIntent.send(app, 0, Intent()
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes)))
        // the service the geofence's intent started (the start may have started others before it, such as FCM's)
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        // The service class is known only from the intent. startCommand passes flags 0 and startId
        // 1.
        Robolectric.buildService(Class.forName(started.component!!.className) as Class<android.app.Service>, started)
            .create().startCommand(0, 1)
    }

    /** The check-in reminder alarm that the arrival set goes off; returns the notification it shows. */
    private fun reminder(tour: AppTour): Notification {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The alarm is fired through its PendingIntent rather than by advancing the clock;
        // operation fails the test if the alarm was set without one.
        assertTrue(tour.waitFor { alarms.peekNextScheduledAlarm() != null })
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        assertTrue(tour.waitFor { notifications.allNotifications.isNotEmpty() })
        // single(): exactly one notification, so a duplicate reminder fails here.
        return notifications.allNotifications.single()
    }

    @Test
    fun theStartRegistersAGeofenceAroundTheStudiosLocations() {
        val tour = signedInStart()
        assertTrue(tour.waitFor { PlayServicesLocation.registered.isNotEmpty() })
        // single(): the start registers geofences once, in the same order as the site's locations.
        val fences = PlayServicesLocation.registered.single().first.geofences
        val locations = StudioBackend.studio.gymsOfSite(gym.siteId)
        assertEquals(locations.map { it.address.latitude to it.address.longitude }, fences.map { it.latitude to it.longitude })
    }

    @Test
    fun arrivingOffersQuickCheckInToTheMembersClassAndItsActionChecksIn() {
        val tour = signedInStart()
        arrive(tour)
        val shown = reminder(tour)
        val text = shown.extras.getString(Notification.EXTRA_TEXT)!!
        // On failure, the message shows the text that was actually shown.
        assertTrue(text, text.contains("Express Circuit"))
        val action = shown.actions.single()
        assertEquals(app.getString(R.string.geofence_notification_quick_checkin), action.title)
        action.actionIntent.send()
        val visit = StudioBackend.studio.home.visits.first { it.visitId == BackgroundData.ARRIVAL_VISIT_ID }
        // The check-in reaches the backend asynchronously, so the status is polled and read under
        // the lock.
        assertTrue(tour.waitFor { synchronized(StudioBackend.studio) { visit.status == VisitStatus.SIGNED_IN } })
        // Checking in removes the reminder.
        assertTrue(tour.waitFor { notifications.allNotifications.isEmpty() })
    }

    @Test
    fun arrivingOffersQuickCheckInToATimetableClassBookedForTheMember() {
        val studio = StudioBackend.studio
        val member = studio.members.first()
        // the member's class about to start is a timetable class (not one of the home data's), booked for him
        val (spin, visit) = synchronized(studio) {
            // Cancelling the seeded visit leaves the new Spin visit as the only class to offer;
            // endProcess books the seeded one again.
            studio.home.visits.first { it.visitId == BackgroundData.ARRIVAL_VISIT_ID }.status = VisitStatus.CANCELLED
            val now = ZonedDateTime.now(ZoneId.of(gym.timezoneId)).truncatedTo(ChronoUnit.MINUTES)
            // The start is capped at 23:59 so it stays on today's date. At 23:50 the start is
            // 23:59 rather than 00:10 tomorrow.
            val start = minOf(now.plusMinutes(20), now.withHour(23).withMinute(59))
            // The new id is one above every scheduled class's id, so it collides with none. booked
            // = 1 counts this member.
            val spin = studio.schedule.timetable.first { it.gymId == gym.id && it.type.name == "Spin" }.copy(
                id = studio.schedule.classes.maxOf { it.id } + 1, date = start.toLocalDate(), start = start.toLocalTime(),
                end = start.plusMinutes(45).toLocalTime(), booked = 1,
            )
            // The visit id is one above the existing ones.
            val visit = MemberVisit(studio.home.visits.maxOf { it.visitId } + 1, member.email, spin.id.toLong(), VisitStatus.BOOKED)
            studio.schedule.timetable += spin
            studio.home.visits += visit
            spin to visit
        }
        try {
            val tour = signedInStart()
            arrive(tour)
            val shown = reminder(tour)
            val text = shown.extras.getString(Notification.EXTRA_TEXT)!!
            assertTrue(text, text.contains(spin.type.name))
            shown.actions.single().actionIntent.send()
            assertTrue(tour.waitFor { synchronized(studio) { visit.status == VisitStatus.SIGNED_IN } })
        } finally {
            synchronized(studio) {
                studio.home.visits -= visit
                studio.schedule.timetable -= spin
            }
        }
    }

    @Test
    fun tappingTheClassReminderOpensSplashWhichGoesOnToTheMainScreenWithTheVisit() {
        val tour = signedInStart()
        arrive(tour)
        // The intent stored in the notification's content PendingIntent, as a tap would send it.
        val tap = shadowOf(reminder(tour).contentIntent).savedIntents.last()
        openFrom(tour, tap)
        var next: Intent? = null
        // nextStartedActivity consumes the queue, so each poll looks further on, until an activity
        // carrying the visit extra is started.
        assertTrue(tour.waitFor { next = shadowOf(tour.current).nextStartedActivity; next?.hasExtra("AlarmReceiver.EXTRA_VISIT_CHECK_IN") == true })
        assertEquals("com.weldaza.fma.feature.navigation.BottomNavigationActivity", next!!.component!!.className)
        val visit = next!!.getParcelableExtra<Visit>("AlarmReceiver.EXTRA_VISIT_CHECK_IN")!!
        assertEquals(BackgroundData.ARRIVAL_VISIT_ID, visit.id)
    }

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensSplashWithTheMessage() {
        // No member signs in: the push message is shown without one.
        val tour = AppTour()
        tour.pickStudio(gym.name)
        val service = Robolectric.buildService(BrandedAppMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("message", "Pool closed Saturday") }))
        // The notification is posted synchronously within onMessageReceived, so there is no wait.
        val shown = notifications.allNotifications.single()
        assertEquals("Pool closed Saturday", shown.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(shown.contentIntent).savedIntents.last()
        assertEquals("Pool closed Saturday", tap.getStringExtra("com.weldaza.fma.messaging.EXTRA_MESSAGE"))
        openFrom(tour, tap)
        var next: Intent? = null
        assertTrue(tour.waitFor { next = shadowOf(tour.current).nextStartedActivity; next != null })
        assertEquals("com.weldaza.fma.feature.navigation.BottomNavigationActivity", next!!.component!!.className)
    }

    @Test
    fun aNewDeviceTokenIsRegisteredForTheSignedInMember() {
        val tour = signedInStart()
        Robolectric.buildService(BrandedAppMessagingService::class.java).create().get().onNewToken("device-token-1")
        // the service the geofence's intent started (the start may have started others before it, such as FCM's)
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        // The new token is handed to the registration service as a started service.
        assertEquals(BrandedAppFcmRegistrationService::class.java.name, started.component!!.className)
        // Running the service sends the token to the backend.
        Robolectric.buildService(BrandedAppFcmRegistrationService::class.java, started).create().startCommand(0, 1)
        val member = StudioBackend.studio.members.first()
        val registrations = StudioBackend.studio.background.registrations
        assertTrue(tour.waitFor { synchronized(StudioBackend.studio) { registrations.any { it.token == "device-token-1" } } })
        // single(): the token is registered once, under the gym's id and the member's legacyId as
        // text.
        assertEquals(studio.DeviceRegistration(gym.id, member.legacyId.toString(), "device-token-1"), registrations.single())
    }

    @Test
    fun theInboxInMoreListsTheMembersMessages() {
        val tour = signedInStart()
        tour.follow()
        tour.tab(R.id.more_nav)
        // below the member card's row: the member scrolls to the list's end
        assertTrue(tour.waitFor {
            // The RecyclerView binds only visible rows, so each poll scrolls to the end. Before
            // the screen shows, the view is null and the scroll is skipped.
            tour.current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.moreRecyclerView)?.run { scrollToPosition(adapter!!.itemCount - 1) }
            app.getString(R.string.menu_notifications) in tour.texts()
        })
        tour.click(app.getString(R.string.menu_notifications))
        val messages = StudioBackend.studio.background.messages.map { it.text }
        assertTrue(tour.waitFor { tour.texts().containsAll(messages) })
        tour.show(tour.current.window.decorView, "Inbox")
    }
}
