// Stand-in for the old Android support library's ViewCompat (not served by Maven Central), which android-iconify
// calls: hands on to AndroidX's ViewCompat.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static boolean isAttachedToWindow(View view) {
        return androidx.core.view.ViewCompat.isAttachedToWindow(view);
    }

    public static void postOnAnimation(View view, Runnable action) {
        androidx.core.view.ViewCompat.postOnAnimation(view, action);
    }
}
