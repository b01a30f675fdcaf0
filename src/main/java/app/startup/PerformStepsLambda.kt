/*
 * Handles each emitted splash state. A Complete state is saved in the shared reference that
 * PendingStateCheck reads. A step state runs that step and publishes the result as the next state,
 * so each emission drives the next one.
 */
package app.startup

import app.autocomplete.ApiResult
import splash.LocationState
import app.startup.InitializeApplicationData.SplashState
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference

class PerformStepsLambda(private val initState: AtomicReference<SplashState.Complete?>,
                         private val initializeApplicationData: InitializeApplicationData
) : suspend (SplashState) -> Unit {
    override suspend fun invoke(initState: SplashState) {
        Timber.tag("InitializeAppData").d("performSteps: Emitted InitState $initState")
        if (initState is SplashState.Complete) {
            this.initState.set(initState)
        } else if (initState is SplashState.StepState) {
            // A failed step ends startup by publishing Complete, carrying the error and the step
            // that failed; success publishes the next state the step returned.
            when (val result = initializeApplicationData.runCurrentStep(initState)) {
                is ApiResult.Failure -> initializeApplicationData.state.value =
                    SplashState.Complete(LocationState.Error(result.error), initState)

                is ApiResult.Success -> initializeApplicationData.state.value = result.value
            }
        }
    }
}
