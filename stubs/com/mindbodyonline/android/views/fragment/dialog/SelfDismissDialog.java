// Stand-in for Mindbody's auto-dismissing dialog fragment (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.views.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

/** A dialog fragment that dismisses itself once it has been shown for the dismiss delay. */
@SuppressWarnings("unchecked")
public class SelfDismissDialog<T extends SelfDismissDialog> extends DialogFragment {

    private static final String KEY_DISMISS_DELAY = SelfDismissDialog.class.getSimpleName() + ".DISMISS_DELAY_MS";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismissAllowingStateLoss;
    private long dismissDelayMs;
    @Nullable
    private DialogInterface.OnDismissListener onDismissListener;

    /** Sets how long the dialog stays up once shown; 0 keeps it up until dismissed. */
    public T setDismissDelay(long delay, TimeUnit unit) {
        dismissDelayMs = unit.toMillis(delay);
        return (T) this;
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissDelayMs = savedInstanceState.getLong(KEY_DISMISS_DELAY, dismissDelayMs);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_DISMISS_DELAY, dismissDelayMs);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dismissDelayMs > 0) {
            handler.postDelayed(dismissRunnable, dismissDelayMs);
        }
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(dismissRunnable);
        super.onStop();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
