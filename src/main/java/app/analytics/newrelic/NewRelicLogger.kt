/*
 * Forwards breadcrumb and custom-event messages to the New Relic agent. isLoggable accepts only
 * those two types, and only when their attributes are non-empty. log then routes each to its
 * NewRelic call and ignores any other message type.
 */
package app.analytics.newrelic

import app.analytics2.BreadcrumbLog
import app.analytics2.CustomEventLog
import com.newrelic.agent.android.NewRelic
import logging.LogMessage
import logging.Logger

class NewRelicLogger : Logger {

    private fun recordCustomEvent(log: CustomEventLog) {
        // A null name selects the overload without an event name; otherwise the name is passed
        // along with the type.
        if (log.name == null) {
            NewRelic.recordCustomEvent(log.type, log.attributes)
        } else {
            NewRelic.recordCustomEvent(log.type, log.name, log.attributes)
        }
    }

    override fun log(log: LogMessage) {
        when (log) {
            is BreadcrumbLog -> recordBreadcrumb(log)
            is CustomEventLog -> recordCustomEvent(log)
        }
    }

    private fun recordBreadcrumb(log: BreadcrumbLog) {
        NewRelic.recordBreadcrumb(log.message, log.attributes)
    }

    override fun isLoggable(log: LogMessage): Boolean {
        return when (log) {
            is BreadcrumbLog -> !log.attributes.isEmpty()
            is CustomEventLog -> !log.attributes.isEmpty()
            else -> false
        }
    }

}
