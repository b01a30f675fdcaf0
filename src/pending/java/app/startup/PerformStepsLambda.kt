package app.startup

import app.autocomplete.ApiResult
import app.location.LocationState
import app.startup.InitializeApplicationData.SplashState
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference

class PerformStepsLambda(private val initState: AtomicReference<SplashState.CompleteState?>,
                         private val initializeApplicationData: InitializeApplicationData
) : suspend (SplashState) -> Unit {
    override suspend fun invoke(initState: SplashState) {
        Timber.tag("InitializeAppData").d("performSteps: Emitted InitState $initState")
        if (initState is SplashState.CompleteState) {
            this.initState.set(initState)
        } else if (initState is SplashState.StepState) {
            when (val result = initializeApplicationData.runCurrentStep(initState)) {
                is ApiResult.Failure -> initializeApplicationData.stateFlow.value =
                    SplashState.CompleteState(LocationState.Error(result.error), initState)

                is ApiResult.Success -> initializeApplicationData.stateFlow.value = result.value
            }
        }
    }
}
