// Stand-in for the studio's backend (which can't be had): starts the in-memory studio server on localhost.
package studio

import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

/**
 * One MockWebServer on localhost answering every base URL of the app (WAP API, REST API, identity server) from a
 * [Studio] seeded in its plainest form. The app finds it through the system property [URL_PROPERTY]
 * (read by api.Environment), which must be set before the app's URL classes are first used.
 */
object StudioBackend {
    const val URL_PROPERTY = "studio.backend.url"

    private var server: MockWebServer? = null

    /** The studio being served (the seed until [start] is given another one). */
    var studio: Studio = Studio.seed()
        private set

    /** Starts the server (if not running) and returns its base URL, e.g. "http://127.0.0.1:PORT/". */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(studio: Studio = Studio.seed()): String {
        server?.let { return it.url("/").toString() }
        this.studio = studio
        val started = MockWebServer().apply {
            dispatcher = StudioDispatcher(studio)
            start(InetAddress.getByName("127.0.0.1"), 0)
        }
        server = started
        return started.url("/").toString()
    }

    /** Starts the server and points the app at it by setting [URL_PROPERTY]; returns the base URL. */
    @JvmStatic
    @Synchronized
    fun startAndPointApp(): String = start().also { System.setProperty(URL_PROPERTY, it) }

    /** The base URL of the running server, or null. */
    @JvmStatic
    val baseUrl: String?
        @Synchronized get() = server?.url("/")?.toString()

    @JvmStatic
    @Synchronized
    fun shutdown() {
        server?.shutdown()
        server = null
    }
}
