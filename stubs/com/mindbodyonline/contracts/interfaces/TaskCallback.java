// Stand-in for Mindbody's task completion callback (not served by any registry), written from this app's callers.
package com.mindbodyonline.contracts.interfaces;

/** Receives the result of a completed task. */
public interface TaskCallback<T> {
    void onTaskComplete(T result);
}
