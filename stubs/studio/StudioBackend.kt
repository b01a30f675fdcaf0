// Stand-in for the studio's backend (which can't be had): starts the in-memory studio server on localhost.
package studio

import java.net.InetAddress
import java.net.Socket
import java.security.Security
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * One MockWebServer on localhost answering every base URL of the app (WAP API, REST API, identity server) from a
 * [Studio] seeded in its plainest form. The app finds it through the system property [URL_PROPERTY]
 * (read by api.Environment), which must be set before the app's URL classes are first used.
 */
object StudioBackend {
    const val URL_PROPERTY = "studio.backend.url"

    private var server: MockWebServer? = null
    private var secure: MockWebServer? = null
    private val certificate by lazy { HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build() }

    /** What a device that trusts the studio's certificate (as it trusts a real identity server's) connects with. */
    val trustedSocketFactory: SSLSocketFactory by lazy {
        tls(HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()).socketFactory
    }

    /**
     * TLS from Conscrypt where it is installed (under Robolectric, which installs it first, the JDK's own TLS can't
     * start: its EC parameters would come from Conscrypt).
     */
    private fun tls(certificates: HandshakeCertificates): SSLContext =
        (Security.getProvider("Conscrypt")?.let { SSLContext.getInstance("TLS", it) } ?: SSLContext.getInstance("TLS"))
            .apply { init(arrayOf(certificates.keyManager), arrayOf(certificates.trustManager), null) }

    /** The same studio over https (its OpenID token endpoint, which AppAuth reaches over https only), once started. */
    @JvmStatic
    val secureUrl: String?
        @Synchronized get() = secure?.url("/")?.toString()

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
        secure = MockWebServer().apply {
            dispatcher = started.dispatcher
            useHttps(LazySocketFactory { tls(HandshakeCertificates.Builder().heldCertificate(certificate).build()).socketFactory }, false)
            start(InetAddress.getByName("127.0.0.1"), 0)
        }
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
        secure?.shutdown()
        server = null
        secure = null
    }
}

/** The server's TLS, made at its first connection (by then Robolectric has installed Conscrypt, if it does). */
private class LazySocketFactory(make: () -> SSLSocketFactory) : SSLSocketFactory() {
    private val factory by lazy(make)
    override fun getDefaultCipherSuites(): Array<String> = factory.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = factory.supportedCipherSuites
    override fun createSocket(s: Socket, host: String?, port: Int, autoClose: Boolean): Socket = factory.createSocket(s, host, port, autoClose)
    override fun createSocket(host: String?, port: Int): Socket = factory.createSocket(host, port)
    override fun createSocket(host: String?, port: Int, local: InetAddress?, localPort: Int): Socket = factory.createSocket(host, port, local, localPort)
    override fun createSocket(host: InetAddress?, port: Int): Socket = factory.createSocket(host, port)
    override fun createSocket(host: InetAddress?, port: Int, local: InetAddress?, localPort: Int): Socket = factory.createSocket(host, port, local, localPort)
}
