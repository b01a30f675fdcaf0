/*
 * Loads whether the selected subscriber client has its required info and keeps the latest result
 * for the three getters. fetchSession first resets the stored result to the empty one. It then
 * runs the use case as a coroutine on the main dispatcher and reports to the ResultListener. Until
 * a fetch succeeds, or after one fails, the getters read the empty result.
 */
package app.booking2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

import profile.params.GetSelectedSubscriberClientProfileEditorStateParam;

import dorletec.AllowCreateSubscriberClientProfileResult;

import app.navigation.locations.GetSubscriberClientHasRequiredInfo;

import app.presentation.SubscriberClientRequiredInfoResult;

import app.callbacks.ResultListener;

public class SessionPresenter extends BasePresenter2 {

    protected ResultListener callback;

    private final GetSubscriberClientHasRequiredInfo clientIdRequest;
    /**
     * Never null: it starts as the empty result and is reset to it.
     */
    private SubscriberClientRequiredInfoResult clientIdResult = SubscriberClientRequiredInfoResult.getEmpty();

    public SessionPresenter(ResultListener listener, GetSubscriberClientHasRequiredInfo requestUseCase) {
        callback = listener;
        clientIdRequest = requestUseCase;
        resetState();
    }

    private Object requestSession(Continuation completion) {
        return clientIdRequest.invoke(new GetSelectedSubscriberClientProfileEditorStateParam(), completion);
    }

    private void resetState() {
        clientIdResult = SubscriberClientRequiredInfoResult.getEmpty();
    }

    public void fetchSession() {
        resetState();
        kotlin.coroutines.ContinuationKt.startCoroutine(this::requestSession, new Continuation<SubscriberClientRequiredInfoResult>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE.plus(Dispatchers.getMain());
            }

            @Override
            public void resumeWith(Object result) {
                // With a null callback the result is not stored, so the getters keep reading the
                // empty result.
                if (callback != null) {
                    if (result instanceof Exception) {
                        callback.onError((Exception) result);
                    } else {
                        // Any result that is not an exception ends in onDismissed, but only a
                        // SubscriberClientRequiredInfoResult replaces the stored one.
                        if (result instanceof SubscriberClientRequiredInfoResult) {
                            clientIdResult = (SubscriberClientRequiredInfoResult) result;
                            callback.onDismissed();
                            return;
                        }
                        callback.onDismissed();
                    }
                }
            }
        });
    }

    /**
     * Each getter reads one field of the stored result.
     */
    public AllowCreateSubscriberClientProfileResult getClientId() {
        return clientIdResult.getCanCreateProfile();
    }

    public boolean hasValidSession() {
        return clientIdResult.getHasRequiredFields();
    }

    public boolean isExpired() {
        return clientIdResult.getHasBillingInfo();
    }
}
