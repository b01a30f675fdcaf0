/*
 * Reports whether the injected checker finds its feature enabled, in a suspending call that
 * ignores its parameter.
 */
package book.interactor

import app.remote.FeatureToggleChecker
import app.model3.AsyncFunction

internal class CoreLocationAvailability(
    private val coreLocationRepository: FeatureToggleChecker,
) : AsyncFunction<Unit, Boolean> {

    override suspend operator fun invoke(param: Unit?): Boolean = coreLocationRepository.checkEnabled()
}
