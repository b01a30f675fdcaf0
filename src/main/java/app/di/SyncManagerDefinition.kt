/*
 * Declares two Koin factories: a lambda that builds GetSelectedSubscriberClientProfile from three
 * resolved dependencies, and an object that builds TrackVideoEvents from six.
 */
package app.di

import app.video.interactor.TrackVideoEvents
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetSelectedSubscriberClientProfile

internal val SyncManagerDefinition: Definition<GetSelectedSubscriberClientProfile> = {
    GetSelectedSubscriberClientProfile(
        getSubscriberClientProfile = get(),
        getSelectedIdentityUserId = get(),
        getSelectedLocationSubscriberId = get(),
    )
}

/**
 * Implements the factory function type as a singleton object, so one shared instance can be used
 * wherever Koin expects a definition.
 */
internal object TrackVideoEventsDefinition : (Scope , ParametersHolder) -> TrackVideoEvents {
  /**
   * The six positional scope.get() calls take their types from the constructor parameters in
   * order, so changing that order changes which binding fills each slot.
   */
  override fun invoke(scope : Scope , params : ParametersHolder) : TrackVideoEvents =
    TrackVideoEvents(scope.get() , scope.get() , scope.get() , scope.get() ,
                                scope.get() , scope.get())
}
