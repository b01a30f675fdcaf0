/*
 * Base for presenters that must check client and session state before acting. beginLoading raises
 * progress and starts two checks, ClientIdPresenter.refresh and SessionPresenter.fetchSession,
 * behind a latch with a count of two that onFailure, onDismissed and onError count down. onFailure
 * starts a thread that waits up to ten seconds on the latch, then posts to the main handler to
 * choose retry, onSetupComplete, onSettingsLoaded or onError from the gym settings and session
 * state. onStop drops the listener, so results that arrive later reach no callbacks.
 */
package app.booking2;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.callbacks.ClientRequestListener;
import app.callbacks.ResultListener;
import app.location2.CredentialsManager;
import app.navigation.locations.GetSubscriberClientHasRequiredInfo;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.horizonfitnesscenter.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import payment.authentication.ApiException;

import dorletec.AllowCreateSubscriberClientProfileResult;

public abstract class BasePresenter<T, L extends BasePresenter.PresenterListener> extends BasePresenter2 implements ClientRequestListener, ResultListener {

    protected SessionPresenter accountHelper;
    private ClientIdPresenter presenterHelper;

    /**
     * Created by startLoading; the countDown callbacks need beginLoading to have run first, or
     * this field is still null.
     */
    private CountDownLatch loadLatch;
    private L listener;
    /**
     * Bound to the looper of the thread that builds the presenter; handleResult is posted here.
     */
    private Handler mainHandler = new Handler();

    private CredentialsManager siteConfig;
    private boolean inProgress;

    private final Lazy<GetSubscriberClientHasRequiredInfo> clientLazy = KoinJavaComponent.inject(GetSubscriberClientHasRequiredInfo.class);

    public interface PresenterListener {
        void onSettingsLoaded(AllowCreateSubscriberClientProfileResult settings);
        void onSetupComplete();
        void onError(Exception ex);
    }


    /**
     * Both helpers receive this presenter as their callback target, which is how their results
     * reach onFailure, onDismissed and onError.
     */
    public BasePresenter(Fragment parent, CredentialsManager siteConfig, L listener) {
        this.listener = listener;
        this.presenterHelper = new ClientIdPresenter(siteConfig, parent, this);
        this.accountHelper = new SessionPresenter(this, clientLazy.getValue());
        this.siteConfig = siteConfig;
    }

    /**
     * The latch is built before either helper starts, so a callback that arrives at once still
     * finds it.
     */
    private void startLoading() {
        this.loadLatch = new CountDownLatch(2);
        this.initClientState();
        this.initHelper();
    }

    private void notifyLoaded() {
        this.setInProgress(false);
        if (this.listener != null) {
            L l = this.listener;

            l.onSettingsLoaded(accountHelper.getClientId());

        }
    }

    /**
     * Completion is treated as an expired-credentials failure with no client id.
     */
    @Override
    public void onCompleted() {

        onFailure(null, new ApiException(Application.getInstance().getString(R.string.user_credentials_expired)));
    }

    /**
     * Stores the client id, which may be null, counts the latch down, and hands the decision to a
     * background thread. Each call starts its own thread.
     */
    @Override
    public void onFailure(SubscriberClientId clientId, Exception ex) {
        Application.getInstance().getCredentialsManager().setClientId(clientId);
        loadLatch.countDown();
        new Thread(new Runnable() {
            private void handleResult(final Exception ex, final SubscriberClientId subscriberClientId) {


                GymSettings gymSettings = null;
                if (siteConfig.getSiteInfo() != null) {
                    gymSettings = siteConfig.getSiteInfo().getSettings();
                }

                // Missing site info or settings turns off both account creation and profile
                // editing.
                final boolean createEnabled = gymSettings != null ? gymSettings.getEnableCreateAccount() : false;
                final boolean editAllowed = gymSettings != null ? gymSettings.getAllowEditProfile() : false;





                // Success needs no exception plus either a client id or account creation enabled;
                // for example, ex null, clientId null and createEnabled true takes this branch.
                if (ex == null && (subscriberClientId != null || createEnabled)) {
                    // An expired valid session triggers retry; a current one completes setup only
                    // when profile editing is allowed.
                    if(accountHelper.hasValidSession()){
                        if (accountHelper.isExpired()) {
                            BasePresenter.this.retry();
                            return;
                        }
                        BasePresenter.this.setInProgress(false);
                        if (!editAllowed) {
                            final String message = Application.getInstance().getString(R.string.booking_create_account_disabled);
                            final ApiException apiEx = new ApiException(message);
                            if (BasePresenter.this.listener != null) {
                                BasePresenter.this.listener.onError(apiEx);
                            }
                            return;
                        }
                        if (BasePresenter.this.listener != null) {
                            BasePresenter.this.listener.onSetupComplete();
                        }
                    }else{

                        // Without a valid session, editing must be allowed before the client
                        // settings are reported.
                        if (!editAllowed) {
                            final String message = Application.getInstance().getString(R.string.booking_create_account_disabled);
                            final ApiException apiEx = new ApiException(message);
                            BasePresenter.this.setInProgress(false);
                            if (BasePresenter.this.listener != null) {
                                BasePresenter.this.listener.onError(apiEx);
                            }

                            return;
                        }
                        notifyLoaded();

                    }

                } else {
                    final ApiException apiEx;
                    // createEnabled being true here means ex is non-null, since ex == null with
                    // creation enabled would have taken the success branch.
                    if (!createEnabled) {
                        final String message2 = Application.getInstance().getString(R.string.booking_create_account_disabled);
                        apiEx = new ApiException(message2, ex);
                    } else {
                        apiEx = new ApiException(ex.getMessage(), ex);
                    }
                    BasePresenter.this.setInProgress(false);
                    if (BasePresenter.this.listener != null) {
                        BasePresenter.this.listener.onError(apiEx);
                    }
                }
            }

            @Override
            public void run() {
                try {
                    // The wait is capped at ten seconds; a timeout or interruption still goes on
                    // to post the result.
                    BasePresenter.this.loadLatch.await(10L, TimeUnit.SECONDS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                BasePresenter.this.mainHandler.post(() -> this.handleResult(ex, clientId));
            }
        }).start();
    }

    protected void beginLoading() {
        this.setInProgress(true);
        this.startLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.presenterHelper != null) {
            this.presenterHelper.onStart();
        }

        if (siteConfig == null) {
            siteConfig = CredentialsManager.getInstance(Application.getInstance());
        }

        if (this.accountHelper != null) {
            this.accountHelper.onStart();
        }
    }

    /**
     * Clearing the listener makes every null-checked callback that runs later a no-op.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.setListener(null);
    }

    public L getListener() {
        return this.listener;
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    protected abstract void retry();

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    private void initClientState() {
        this.presenterHelper.refresh();
    }

    private void initHelper() {
        this.accountHelper.fetchSession();
    }

    /**
     * Dismissal and errors both count the latch down so the waiting thread can go on.
     */
    @Override
    public void onDismissed() {
        this.loadLatch.countDown();
    }

    @Override
    public void onError(Exception ex) {
        this.loadLatch.countDown();
    }
}
