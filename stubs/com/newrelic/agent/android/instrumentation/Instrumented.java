// Stand-in for the New Relic agent (not served by any registry): only the members this app calls.
package com.newrelic.agent.android.instrumentation;

public @interface Instrumented {
}
