/*
 * Contract for holding one in-progress profile edit and an optional waiver signature, then saving
 * them together; clear discards both without saving.
 */
package app.model.entity

import app.formfields.PendingLiabilityWaiverSignature
import app.formfields.SubscriberClientProfileEditorState
import kotlinx.coroutines.flow.StateFlow

interface SubscriberClientProfilePendingUpdateRepository {

    fun setSignature(signature: PendingLiabilityWaiverSignature)

    fun setPendingUpdate(update: SubscriberClientProfileEditorState)

    val pendingUpdate: StateFlow<SubscriberClientProfileEditorState>

    fun clear()

    suspend fun savePendingProfileUpdate()
}
