/*
 * Passes a task's result to CheckoutPresenter.notifyCartChanged, casting it to Boolean.
 */
package app.booking2;

import com.mindbodyonline.android.util.TaskCallback;


public final class ClientFlagCallback implements TaskCallback {

    public final CheckoutPresenter presenter;

    public ClientFlagCallback(CheckoutPresenter checkoutPresenter) {
        this.presenter = checkoutPresenter;
    }

    @Override
    public final void onComplete(Object obj) {
        // A non-Boolean result throws ClassCastException here.
        CheckoutPresenter.notifyCartChanged(this.presenter, (Boolean) obj);
    }

}
