/*
 * Base activity that reports start and stop to the New Relic state monitor, registers itself with
 * ApiClient while started, and names the analytics interaction after the concrete subclass. It
 * also wraps the base context with the app language before the activity attaches it.
 */
package com.weldaza.fma.feature.common.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.theme2.withAppLanguage
import app.data.ApiClient
import app.util.AnalyticsManager
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
abstract class BmaAppCompatActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Lets the instrumentation store the current trace in the public trace field.
     */
    override fun _nr_setTrace(newTrace: com.newrelic.agent.android.tracing.Trace?) {
        try {
            trace = newTrace
        } catch (e: Exception) {

        }
    }

    @JvmField
    var trace: com.newrelic.agent.android.tracing.Trace? = null

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // Paired with the null in onStop, so ApiClient holds this activity only between start and
        // stop.
        ApiClient.setActivity(this)
        // javaClass gives the runtime subclass, so each screen reports its own class name rather
        // than BmaAppCompatActivity.
        AnalyticsManager.setInteractionName(javaClass.simpleName)
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        ApiClient.setActivity(null)
    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.withAppLanguage())
    }

}
