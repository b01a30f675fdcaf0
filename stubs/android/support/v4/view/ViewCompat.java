// Stand-in for the old Android support library's ViewCompat (com.android.support:support-v4, not served), with only
// what android-iconify 2.2.2 (IconTextView, IconDrawable animations) calls; each call goes to the platform View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
