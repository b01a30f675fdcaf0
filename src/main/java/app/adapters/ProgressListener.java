/*
 * Callback that reports a single busy or idle flag.
 */
package app.adapters;

public interface ProgressListener {
    void onProgressChanged(boolean isBusy);
}
