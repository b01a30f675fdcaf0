/*
 * Fetches the selected subscriber client id for a signed-in user and stores it in
 * CredentialsManager. refresh and refreshClientId both go through fetchClientId, which first
 * checks the login status. For a signed-in user it runs the id use case as a coroutine on the main
 * dispatcher, writes the outcome to the cache, then tells the listener. A signed-out user gets
 * onCompleted, and the cache is left as it is.
 */
package app.booking2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.domain.SubscriberClientId;

import app.callbacks.ClientRequestListener;
import app.renmelix.GetSelectedSubscriberClientIdUseCase;
import app.location2.CredentialsManager;

import kotlin.coroutines.ContinuationKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.koin.java.KoinJavaComponent;

import profile.interactor.GetUserLoginStatus;

public class ClientIdPresenter extends BasePresenter2 {

    private final ClientRequestListener callback;

    /**
     * The Koin lazies resolve their use cases on the first getValue call, not at construction.
     */
    private final Lazy<GetSelectedSubscriberClientIdUseCase> clientIdLazy = KoinJavaComponent.inject(GetSelectedSubscriberClientIdUseCase.class);
    private final Lazy<GetUserLoginStatus> userLazy = KoinJavaComponent.inject(GetUserLoginStatus.class);

    private CredentialsManager clientCache;
    private Fragment fragment;

    public ClientIdPresenter(CredentialsManager cache, ClientRequestListener listener) {
        clientCache = cache;
        callback = listener;
    }

    public ClientIdPresenter(CredentialsManager cache, Fragment fragment, ClientRequestListener listener) {
        this(cache, listener);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A presenter built with a null cache gets one here, using the fragment's activity or,
        // without a fragment, the application as context.
        if (null == clientCache) {
            clientCache = CredentialsManager.getInstance(getContext());
        }
    }

    private Context getContext() {
        return fragment != null ? fragment.getActivity() : Application.getInstance();
    }

    private Object requestClientId(Continuation continuation) {
        return clientIdLazy.getValue().invoke(Unit.INSTANCE, continuation);
    }

    private void notifyCallback(ClientRequestListener listener) {
        if (listener != null) {
            listener.onCompleted();
        }
    }

    private void fetchClientId(ClientRequestListener listener) {

        if (userLazy.getValue().isAuthenticated()) {
            ContinuationKt.startCoroutine(this::requestClientId, new Continuation<SubscriberClientId>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE.plus(Dispatchers.getMain());
                }

                @Override
                public void resumeWith(@NonNull Object result) {
                    // With a null listener the result is discarded and the cache is not updated.
                    if (listener != null) {
                        if (result instanceof Exception) {
                            clientCache.setClientId(null);
                            listener.onFailure(null, (Exception) result);
                        } else if (result instanceof SubscriberClientId) {
                            clientCache.setClientId((SubscriberClientId) result);
                            listener.onFailure((SubscriberClientId) result, null);
                        } else {
                            clientCache.setClientId(null);
                            listener.onFailure(null, null);
                        }
                    }
                }
            });
        } else {
            notifyCallback(listener);
        }
    }

    /**
     * Uses the listener given at construction.
     */
    public void refresh() {
        refreshClientId(callback);
    }

    public void refreshClientId(ClientRequestListener listener) {
        fetchClientId(listener);
    }

}
