/*
 * Works as a suspend block that loads global settings through the view model's
 * getWapGlobalSettings and stores the result, which may be null, in a shared AtomicReference.
 */
package app.buy

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import app.model3.WapGlobalSettingsEntity

internal class GetSyncCardCoroutine(
    private val globalSettings: AtomicReference<WapGlobalSettingsEntity?>,
    private val viewModel: AddPaymentCardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        globalSettings.set(viewModel.getWapGlobalSettings.loadGlobalSettings())
    }

}
