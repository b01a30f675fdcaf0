package profile.interactor

import app.model3.DorleTecRequiredFieldsEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Task to fetch required profile fields.
 * @property owner The parent instance.
 */
class FetchRequiredFieldsTask(
    private val owner: GetEditSubscriberClientProfileView,
) : suspend (CoroutineScope) -> DorleTecRequiredFieldsEntity {
    override suspend fun invoke(scope: CoroutineScope): DorleTecRequiredFieldsEntity {
        return owner.getRequiredFields.invoke()
    }
}
