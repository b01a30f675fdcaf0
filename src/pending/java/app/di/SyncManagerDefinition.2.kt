package app.di

import app.video.interactor.TrackVideoEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncManagerDefinition : (Scope , ParametersHolder) -> TrackVideoEvents {
  override fun invoke(scope : Scope , params : ParametersHolder) : TrackVideoEvents =
    TrackVideoEvents(scope.get() , scope.get() , scope.get() , scope.get() ,
                                scope.get() , scope.get())
}
