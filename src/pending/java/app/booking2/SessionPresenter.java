package app.booking2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

import params.SubscriberProfileParams;

import dorletec.AllowCreateSubscriberClientProfileResult;

import app.navigation.locations.GetSubscriberClientHasRequiredInfo;

import app.presentation.ClientRequiredInfoResult;

import app.callbacks.ResultListener;

public class SessionPresenter extends BasePresenter2 {

    protected ResultListener callback;

    private final GetSubscriberClientHasRequiredInfo clientIdRequest;
    private ClientRequiredInfoResult clientIdResult = ClientRequiredInfoResult.getEmpty();

    public SessionPresenter(ResultListener listener, GetSubscriberClientHasRequiredInfo requestUseCase) {
        callback = listener;
        clientIdRequest = requestUseCase;
        resetState();
    }

    private Object requestSession(Continuation completion) {
        return clientIdRequest.invoke(new SubscriberProfileParams(), completion);
    }

    private void resetState() {
        clientIdResult = ClientRequiredInfoResult.getEmpty();
    }

    public void fetchSession() {
        resetState();
        coroutine.CoroutineHelper.startCoroutine(this::requestSession, new Continuation<ClientRequiredInfoResult>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE.plus(Dispatchers.getMain());
            }

            @Override
            public void resumeWith(Object result) {
                if (callback != null) {
                    if (result instanceof Exception) {
                        callback.onError((Exception) result);
                    } else {
                        if (result instanceof ClientRequiredInfoResult) {
                            clientIdResult = (ClientRequiredInfoResult) result;
                            callback.onDismissed();
                            return;
                        }
                        callback.onDismissed();
                    }
                }
            }
        });
    }

    public AllowCreateSubscriberClientProfileResult getClientId() {
        return clientIdResult.getCreateProfileState();
    }

    public boolean hasValidSession() {
        return clientIdResult.getHasRequiredFields();
    }

    public boolean isExpired() {
        return clientIdResult.getHasBillingInfo();
    }
}
