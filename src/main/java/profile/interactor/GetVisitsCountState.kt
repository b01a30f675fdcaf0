/*
 * Turns the global settings stream into a stream of visit-count availability. Each settings
 * emission yields Unavailable when counts are hidden or the count is zero or less, otherwise
 * Available with the count.
 */
package profile.interactor

import app.model.entity.Availability
import app.model2.ClassVisitsQuery
import app.model3.FlowUseCase
import feature.location.interactor.GetWapGlobalSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class VisitsCountState(
    private val getWapGlobalSettings: GetWapGlobalSettings,
    private val getVisitsCount: GetVisitsCount
): FlowUseCase<ClassVisitsQuery, Availability> {
    /**
     * The query argument is unused, so output depends only on settings emissions.
     */
    override fun invoke(input: ClassVisitsQuery?): Flow<Availability> = flow {
        getWapGlobalSettings.invoke().collect { globalSettings ->
            if (globalSettings.showVisitClassCount.not()) {
                emit(Availability.Unavailable)
            } else {
                // first() takes one count per settings emission, so a later count change emits
                // nothing until settings emit again.
                val visitsCountValue = getVisitsCount.invoke().first()
                if (visitsCountValue > 0) {
                    emit(Availability.Available(visitsCountValue))
                } else {
                    emit(Availability.Unavailable)
                }
            }
        }
    }
}
