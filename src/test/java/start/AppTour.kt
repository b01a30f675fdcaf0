package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.koin.startup.KoinAppHolder
import com.weldaza.horizonfitnesscenter.R
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import studio.StudioBackend

/**
 * Runs the app under Robolectric the way Android does: the studio backend stand-in is started and the app pointed at
 * it before the manifest's Application is created, then the manifest's launcher activity is started, and each
 * activity the app starts is created in turn. Each screen reached is printed (activity or dialog and its visible
 * texts) and saved as PNG under target/screens/.
 */
class AppTour {
    lateinit var current: Activity
    private var shots = 0
    /**
     * Controllers of the activities started, in start order. back() resumes the last of them that
     * has not finished.
     */
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

    init {
        // Android's runtime has a handler for a thread's uncaught exception (Crashlytics hands on to it, and without
        // one ends the JVM): here it reports the exception
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: ${e.stackTraceToString()}") }
        }
        bindLibraryServices(RuntimeEnvironment.getApplication())
        installContentProviders(RuntimeEnvironment.getApplication())
        handInFcmToken(RuntimeEnvironment.getApplication())
    }

    /** As Android does when the app's process starts: the manifest's content providers (Firebase's set-up among them). */
    private fun installContentProviders(app: android.app.Application) {
        val providers = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
        // Providers with a higher initOrder are installed first, as Android installs them.
        providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
    }

    /**
     * As Android does when the app binds a service of its manifest: the service is created and its binder handed to
     * the caller (Firebase Sessions binds its lifecycle service).
     */
    private fun bindLibraryServices(app: android.app.Application) {
        // Robolectric hands the binder only to a bind whose intent matches this one (component,
        // action and package), so these are set as the binding caller sets them.
        val intent = Intent().setClassName(app, "com.google.firebase.sessions.SessionLifecycleService")
            .setAction(android.os.Process.myPid().toString()).setPackage(app.packageName)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<android.app.Service>
        // The service is created once here, and every matching bind gets this same binder.
        val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
    }

    /**
     * Firebase Cloud Messaging's host: Google's servers gave this device its registration token, which FCM keeps in
     * its token store (as it does after its first registration), for the app's FirebaseMessaging.getToken to answer.
     */
    @Suppress("DEPRECATION") // FCM keys its token to the app's versionCode
    private fun handInFcmToken(app: android.app.Application) {
        val type = Class.forName("com.google.firebase.messaging.Store")
        val store = type.getConstructor(android.content.Context::class.java).apply { isAccessible = true }.newInstance(app)
        // Read at run time, so the token belongs to the versionCode of the build under test.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val senderId = app.getString(com.weldaza.horizonfitnesscenter.R.string.gcm_defaultSenderId)
        type.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", senderId, FCM_TOKEN, version)
    }

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The network and the browser are in place before the launcher activity is created, so its
        // first checks already see them.
        connectToInternet(app)
        installBrowser(app)
        // getLaunchIntentForPackage gives null for a manifest without a launcher activity, and the
        // !! fails on it here.
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** The device is online: its active network reaches the internet (Robolectric's default network has no capabilities). */
    private fun connectToInternet(app: android.app.Application) {
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * The device has a browser (one that opens http and https links, as AppAuth looks for) and, like a browser's,
     * its https connections trust the studio's certificate (as they would a real identity server's).
     */
    private fun installBrowser(app: android.app.Application) {
        val browser = android.content.ComponentName("com.example.browser", "com.example.browser.BrowserActivity")
        // The package is given a signature so that a lookup asking for signatures finds one.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = browser.packageName
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(android.content.pm.Signature("0b0e"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
        // This applies to the whole JVM: every HttpsURLConnection opened afterwards uses this
        // factory, not only the app's.
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(StudioBackend.trustedSocketFactory)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, postCreate and resume until it is
        // visible.
        current = Robolectric.buildActivity(type, intent).setup().also { started += it }.get()
        show(current.window.decorView, type.simpleName)
        return current
    }

    /** Returns to the activity under [current] once that has finished, as Android does: it is stopped, then started again. */
    fun back(): Activity {
        // Finished activities are dropped so that last() is the one under the activity that
        // closed.
        started.removeAll { it.get().isFinishing }
        // The activity underneath was left resumed when the next one was set up, so it is paused
        // and stopped before it restarts, in Android's order.
        current = started.last().pause().stop().restart().resume().get()
        return current
    }

    /** Lets the app work (its own threads and the main looper, animations included) until [done] or 60 seconds. */
    fun waitFor(done: () -> Boolean): Boolean {
        // The deadline is wall-clock time. The main looper's clock moves 100 ms each round, so
        // delayed posts come due without real waiting.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // done() is first checked after one step. waitFor { true } is therefore a single 100
            // ms step, and waitFor { false } always runs the full 60 seconds and returns false.
            if (done()) return true
            // Gives the app's own threads (network, disk) real time to answer.
            Thread.sleep(20)
        }
        return false
    }

    /** Launches the app, answers splash's notice and picks the studio [name] in the picker, as a new user does. */
    fun pickStudio(name: String) {
        launch()
        // splash's notice (a dialog that an earlier run's activity shows late is not on this screen)
        waitFor { dialog(current) != null }
        // confirm(null) does nothing, so a notice that never came goes unnoticed here.
        confirm(dialog(current))
        follow()
        waitFor { name in choices() }
        choose(name)
        waitFor { true }
        click(current.getString(com.weldaza.horizonfitnesscenter.R.string.save))
        // peek rather than next: the intent stays pending for the caller's follow() to start.
        waitFor { shadowOf(current).peekNextStartedActivity() != null }
    }

    /** On the sign-in screen ([current]), types [email] and [password], taps "Sign in" and waits for the screen to close. */
    fun signIn(email: String, password: String) {
        val screen = current
        screen.findViewById<android.widget.EditText>(R.id.username)!!.setText(email)
        screen.findViewById<android.widget.EditText>(R.id.password)!!.setText(password)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the button ignores a second tap within a second
        click(screen.getString(R.string.sign_in), screen.findViewById(R.id.signInButton)!!)
        check(waitFor { screen.isFinishing }) { "sign-in screen still open: ${texts()}" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the screen under it ignores a tap within that second
    }

    /** Taps the bottom navigation's item [id] (unselected items show no label) once the main screen shows it. */
    fun tab(id: Int) {
        check(waitFor { current.findViewById<View>(id) != null }) { "no tab ${current.resources.getResourceEntryName(id)}" }
        current.findViewById<View>(id)!!.performClick()
    }

    /** Opens the Book tab, scrolls its list to the class [name] and taps it, up to the class's details. */
    fun openClass(name: String) {
        tab(R.id.book_nav)
        // The list appears only after the tab's first texts, so both are awaited together.
        check(waitFor { texts().isNotEmpty() && current.findViewById<RecyclerView>(android.R.id.list) != null }) { "no class list: ${texts()}" }
        val list = current.findViewById<RecyclerView>(android.R.id.list)!!
        check(waitFor { (list.adapter?.itemCount ?: 0) > 0 }) { "no classes listed" }
        // Each position is visited at most once. The loop stops as soon as the class's name shows.
        for (position in 0 until list.adapter!!.itemCount) {
            if (name in texts()) break
            list.scrollToPosition(position)
            // One looper step lays out the rows scrolled into view before the texts are read
            // again.
            waitFor { true }
        }
        click(name)
        check(waitFor { current.findViewById<View>(R.id.contentLayout)?.isShown == true }) { "no details of $name: ${texts()}" }
    }

    /** On Edit profile ([current]), ticks the studio's liability waiver, signs it and comes back once the signature is sent. */
    fun signWaiver() {
        val edit = current
        check(waitFor { edit.findViewById<View>(R.id.liabilityWaiverCheckbox)?.isShown == true }) { "no waiver: ${texts()}" }
        edit.findViewById<View>(R.id.liabilityWaiverCheckbox)!!.performClick()
        val sign = follow()!!
        val pad = sign.findViewById<View>(R.id.signature_view)!!
        // A single stroke from (20, 10) through (120, 60) to (160, 80), since y is x / 2.
        listOf(android.view.MotionEvent.ACTION_DOWN to 20f, android.view.MotionEvent.ACTION_MOVE to 120f, android.view.MotionEvent.ACTION_UP to 160f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }
        action(R.id.menu_item)
        check(waitFor { sign.isFinishing }) { "signature not sent: ${texts()}" }
        back()
    }

    /** Taps the toolbar action [item] of the current screen once it shows. */
    fun action(item: Int) = check(waitFor { toolbar(current.window.decorView, item) != null }) { "no action: ${texts()}" }
        .also { toolbar(current.window.decorView, item)!!.menu.performIdentifierAction(item, 0) }

    /**
     * Searches depth first for a toolbar whose menu shows [item]. Toolbars without it are searched
     * into, not returned.
     */
    private fun toolbar(view: View, item: Int): androidx.appcompat.widget.Toolbar? =
        (view as? androidx.appcompat.widget.Toolbar)?.takeIf { it.menu.findItem(item)?.isVisible == true }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { toolbar(group.getChildAt(it), item) } }

    /** Once [current] finishes, hands its result to [caller] as Android does, and goes back to [caller]. */
    fun back(caller: Activity): Activity {
        val finished = current
        waitFor { finished.isFinishing }
        // The finished activity's own intent is handed over as the request, together with the
        // result it set.
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        current = caller
        return caller
    }

    /**
     * The latest dialog of any activity, including one shown late by an earlier screen.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The latest showing dialog of [activity]. */
    fun dialog(activity: Activity): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === activity }

    private fun activityOf(context: android.content.Context?): Activity? =
        context as? Activity ?: (context as? android.content.ContextWrapper)?.let { activityOf(it.baseContext) }

    /** Presses the positive button of [dialog] (a framework or an AppCompat alert). */
    fun confirm(dialog: Dialog?) {
        (dialog as? android.app.AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
            ?: (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
    }

    /** Waits for the next activity the app starts, and starts it. */
    fun follow(): Activity? {
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so each started activity is followed
        // once. Null after 60 seconds.
        waitFor { next = shadowOf(current).nextStartedActivity; next != null }
        return next?.let { start(it) }
    }

    /**
     * Only shown views count, and blank texts are dropped. Texts come in depth-first order,
     * matching the layout's order.
     */
    fun texts(view: View = current.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the clickable view holding [text] (a list row, a button). */
    fun click(text: String, root: View = current.window.decorView) {
        // A row's text is often not clickable itself, so the search walks up to the first
        // clickable ancestor. If there is none, the !! fails.
        var view: View? = find(root, text) ?: error("no \"$text\" on screen: ${texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** Chooses [text] in the drop-down list (spinner) that offers it, as a user's tap in the opened list does. */
    fun choose(text: String, root: View = current.window.decorView) {
        // Items are compared by their toString(). Without a spinner offering [text], first()
        // throws.
        val list = spinners(root).first { spinner -> (0 until spinner.count).any { "${spinner.getItemAtPosition(it)}" == text } }
        // setSelection does not wait for the app to react, so callers let the looper step once
        // before reading the outcome.
        list.setSelection((0 until list.count).first { "${list.getItemAtPosition(it)}" == text })
    }

    fun choices(root: View = current.window.decorView): List<String> =
        spinners(root).flatMap { spinner -> (0 until spinner.count).map { "${spinner.getItemAtPosition(it)}" } }

    private fun spinners(view: View): List<AdapterView<*>> = when {
        !view.isShown -> emptyList()
        view is AdapterView<*> -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { spinners(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Does what the device's browser does with a page the app opens: loads [url], or posts [form] to it (a redirect is not followed). */
    fun browse(url: String, form: Map<String, String>? = null): okhttp3.Response =
        okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(
            okhttp3.Request.Builder().url(url).apply {
                form?.let { post(okhttp3.FormBody.Builder().apply { it.forEach { (k, v) -> add(k, v) } }.build()) }
            }.build()
        ).execute()

    fun show(root: View, name: String) {
        // A fixed 1080 x 1920 screen. The height is an upper bound, so a shorter root stays short.
        val width = 1080
        val height = 1920
        // This taller layout can add list rows that the window's layout left out. Their bindings wait for the next
        // frame and their view models' posted values for the next looper turn, as on a device; here both run first,
        // so the screen is read and drawn as that frame shows it.
        // The window's next layout finds its lists where they were, not where this layout left them.
        val lists = views(root).filterIsInstance<RecyclerView>().mapNotNull { list -> list.layoutManager?.let { it to it.onSaveInstanceState() } }
        // Posts run at once only during this layout. The finally hands back the default executor
        // even if measuring throws.
        ArchTaskExecutor.getInstance().setDelegate(PostingNow())
        try {
            var rounds = 0
            // Bound rows can bring more pending bindings, so layout repeats while any ran, up to 5
            // rounds.
            do {
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                )
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            } while (bindPending(root) && ++rounds < 5)
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        println("screen: $name")
        texts(root).forEach { println("  $it") }
        // createBitmap throws on a zero width or height, hence at least 1 x 1.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        // The counter keeps the files in order and apart, for example 01-Dialog.png then
        // 02-Dialog.png. From the hundredth on, the number has three digits.
        File(dir, "%02d-%s.png".format(++shots, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        lists.forEach { (layout, state) -> layout.onRestoreInstanceState(state) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Sets a value posted on the main thread at once (other threads' posts and disk work go on as usual). */
    private class PostingNow : TaskExecutor() {
        private val default = DefaultTaskExecutor()
        override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
        // On the main thread, a posted value is set before the pending bindings read it.
        override fun postToMainThread(runnable: Runnable) = if (isMainThread) runnable.run() else default.postToMainThread(runnable)
        override fun isMainThread() = default.isMainThread
    }

    /** Runs the pending data bindings under [view]; true if any ran. */
    private fun bindPending(view: View): Boolean {
        // Only a binding with pending work is run.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(view)?.takeIf { it.hasPendingBindings() }
        binding?.executePendingBindings()
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { bindPending(group.getChildAt(it)) } }
        // Children are visited even when this view's binding ran, so one call runs every pending
        // binding under the root.
        return binding != null || children.orEmpty().any { it }
    }

    companion object {
        private const val FCM_TOKEN = "device-token-1"

        /**
         * Starts this sandbox's backend stand-in and points the app at it (the app reads the setting when it starts);
         * the setting is the JVM's, and a test class in another sandbox may have pointed it at that sandbox's server.
         */
        fun startBackend(): String = StudioBackend.startAndPointApp()

        /** Each app start is a new process on Android; here the process-wide Koin holder is cleared between runs. */
        fun endProcess() {
            // the process's Volley calls die with it: a late answer is not delivered to the next start (whose Koin
            // the old screens' callbacks would look up)
            (app.data.ApiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null) as app.data.ApiClient?)
                ?.requestQueue?.cancelAll(com.android.volley.RequestQueue.RequestFilter { true })
            // what the app posted for later still runs before the next start (a debounced click's re-enable: the
            // next process would start with its static state fresh, this class loader keeps it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Koin stops only after the idle above, so callbacks that ran during it still found
            // it.
            org.koin.core.context.GlobalContext.stopKoin()
            // the app's statics go with the process: the click debounce's flag (its re-enabling post dies with the looper)
            com.weldaza.fma.feature.common.view.DebouncingOnClickListener::class.java.getDeclaredField("isClickEnabled")
                .apply { isAccessible = true }.setBoolean(null, true)
            for (field in listOf("koin", "koinApplication")) {
                // KoinAppHolder is an object, so its instance is the receiver of the field set.
                KoinAppHolder::class.java.getDeclaredField(field).apply { isAccessible = true }.set(KoinAppHolder, null)
            }
            // and PaymentUtils' static Koin lookups (lazies): each resolves again from the next start's Koin
            for (field in api.PaymentUtils::class.java.declaredFields.filter { it.type == Lazy::class.java }) {
                val lazy = field.apply { isAccessible = true }.get(null)
                // For a Lazy<Foo> field this gives Foo. The cast needs a plain class as the type
                // argument.
                val type = (field.genericType as java.lang.reflect.ParameterizedType).actualTypeArguments[0] as Class<*>
                // The new initializer resolves the type from whichever Koin is running when it is
                // first read.
                lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, { org.koin.java.KoinJavaComponent.get<Any>(type) })
                // The value is reset to unset, so the next read runs the initializer again.
                lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                    .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
            }
        }
    }
}
