// Stand-in for Mindbody's task result callback (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.util;

/** Receives the result of an asynchronous task. */
public interface TaskCallback<T> {
    void onComplete(T result);
}
