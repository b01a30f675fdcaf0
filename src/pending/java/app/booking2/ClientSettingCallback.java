package app.booking2;

import com.mindbodyonline.android.util.TaskCallback;

import tasks.TaskManager;

public final class ClientSettingCallback implements TaskCallback {

    public final CheckoutPresenter presenter;

    public ClientSettingCallback(CheckoutPresenter checkoutPresenter) {
        this.presenter = checkoutPresenter;
    }

    @Override
    public final void a(Object obj) {
        CheckoutPresenter.forwardCartUpdate(this.presenter, (Boolean) obj);
    }

    @Override
    public void b() {
        TaskManager.unregister(this);
    }
}
