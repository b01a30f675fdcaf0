package app.booking2;

import com.mindbodyonline.android.util.TaskCallback;

import tasks.TaskManager;

public final class ClientFlagCallback implements TaskCallback {

    public final CheckoutPresenter presenter;

    public ClientFlagCallback(CheckoutPresenter checkoutPresenter) {
        this.presenter = checkoutPresenter;
    }

    @Override
    public final void a(Object obj) {
        CheckoutPresenter.forwardCartCleared(this.presenter, (Boolean) obj);
    }

    @Override
    public void b() {
        TaskManager.unregister(this);
    }
}
