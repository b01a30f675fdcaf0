/*
 * No-op tracing hooks that callers can invoke freely.
 */
package app.util3;

/** Tracing hooks that do nothing in this build. */
public final class Diagnostics {
    public static void traceBegin(String label) {}
    /**
     * Always returns -1, so callers never receive a real index.
     */
    public static int traceIndex(String label) { return -1; }
    public static void traceEvent(String label, Object first, Object second) {}
    public static void traceEventWith(String label, Object first, Object second, Object third) {}
    public static void traceReset() {}
    public static void traceCounter(String label, int value) {}
}
