package profile.interactor

import app.model3.GenderOptionEntity
import app.model3.DorleTecRequiredFieldsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import profile.params.EditSubscriberClientProfileViewParam

/**
 * Task to fetch gender options.
 * @property owner The parent instance.
 * @property requiredFields Deferred required profile fields.
 * @property params Parameters for the edit view.
 */
class FetchGenderOptionsTask(
    private val owner: GetEditSubscriberClientProfileView,
    private val requiredFields: Deferred<DorleTecRequiredFieldsEntity>,
    private val params: EditSubscriberClientProfileViewParam,
) : suspend (CoroutineScope) -> List<GenderOptionEntity> {
    override suspend fun invoke(scope: CoroutineScope): List<GenderOptionEntity> {
        val fields = requiredFields.await()
        return owner.loadGenderOptions(fields, params)
    }
}
