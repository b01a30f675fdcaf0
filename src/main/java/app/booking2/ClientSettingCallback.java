/*
 * Passes a task's result to CheckoutPresenter.notifyCartUpdated, casting it to Boolean.
 */
package app.booking2;

import com.mindbodyonline.android.util.TaskCallback;


public final class ClientSettingCallback implements TaskCallback {

    public final CheckoutPresenter presenter;

    public ClientSettingCallback(CheckoutPresenter checkoutPresenter) {
        this.presenter = checkoutPresenter;
    }

    @Override
    public final void onComplete(Object obj) {
        // A non-Boolean result throws ClassCastException here.
        CheckoutPresenter.notifyCartUpdated(this.presenter, (Boolean) obj);
    }

}
