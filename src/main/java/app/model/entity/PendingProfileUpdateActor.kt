/*
 * Serializes profile-editing actions through one actor coroutine on the IO dispatcher, so saves,
 * resets and initialisation never interleave. Update actions are queued in a locked list and
 * applied in throttled batches by a chain of flush jobs. Each flush job waits for the one before
 * it and then for throttleMillis. Save, Empty and Initial first join the latest flush job, so
 * queued edits reach the repository before the profile is persisted, cleared or revalidated.
 */
package app.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import app.autocomplete.DispatcherProvider
import app.formfields.ProfileEditorValidator
import app.logout.StateAction
import app.profile.merge.mergeProfiles
import errors2.AppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import profile.interactor.FieldResolver
import profile.interactor.GetSelectedSubscriberClientProfile
import profile.interactor.GetSelectedSubscriberClientProfileEditorState
import profile.interactor.UserRoleResolver
import dorletec.ProfileLookupResult

@StabilityInferred(parameters = 0)
class PendingProfileUpdateActor(
    private val repository: SubscriberClientProfilePendingUpdateRepository,
    dispatcherProvider: DispatcherProvider,
    private val validator: ProfileEditorValidator,
    private val editorState: GetSelectedSubscriberClientProfileEditorState,
    private val profileType: UserRoleResolver,
    private val selectedProfile: GetSelectedSubscriberClientProfile,
    private val throttleMillis: Long,
) {

    /**
     * Created here and shared by the actor and every flush job; nothing in this class cancels it.
     */
    private val scope = CoroutineScope(dispatcherProvider.ioDispatcher)
    /**
     * Shared by the actor and the flush jobs, so additions and draining happen under its own
     * monitor.
     */
    private val pendingUpdates: MutableList<StateAction.Update> = mutableListOf()

    // Waits for the previous flush, then schedules the queued updates to be applied after the throttle delay
    private suspend fun delayExecuteUpdates() {
        // Chaining on the previous job keeps batches in order. Because every Update launches its
        // own job, later jobs often find the list already drained and fold nothing.
        val previousJob = flushJob
        flushJob = scope.launch {
            previousJob?.join()
            delay(throttleMillis)
            // Once the delay has passed, the drain and the repository write finish together even
            // if the job is cancelled.
            withContext(NonCancellable) {
                val localUpdates = synchronized(pendingUpdates) {
                    pendingUpdates.toList().also { pendingUpdates.clear() }
                }

                applyUpdates(localUpdates)
            }
        }
    }

    /**
     * Only the newest job is kept; joining it is enough because it first joins its predecessor.
     */
    private var flushJob: Job? = null

    private val channel: SendChannel<StateAction> = scope.actor {
        for (action in channel) {
            when (action) {
                is StateAction.Save -> {
                    try {
                        // Waiting here ensures queued edits are written before the save.
                        flushJob?.join()
                        repository.savePendingProfileUpdate()
                        when (val r = selectedProfile()) {
                            is ProfileLookupResult.Available -> {
                                action.result.complete(r.profile)
                            }
                            is ProfileLookupResult.Error -> action.result.completeExceptionally(r.throwable)
                            ProfileLookupResult.Unknown -> {
                                action.result.completeExceptionally(AppException("No subscriber client profile was created"))
                            }
                        }
                    } catch (e: Throwable) {
                        // A failure from the join, the save or the lookup goes to the caller
                        // instead of ending the actor loop.
                        action.result.completeExceptionally(e)
                    }
                }

                StateAction.Empty -> {
                    flushJob?.join()
                    pendingUpdates.clear()
                    repository.clear()
                    // Closing ends the for loop, so this actor accepts no later actions.
                    channel.close()
                }
                StateAction.Initial -> {
                    flushJob?.join()

                    // Apply any pending updates first
                    if (pendingUpdates.isNotEmpty()) {
                        // Leftover updates are folded in before the persisted value is read, so
                        // they are part of the merge below.
                        applyUpdates(pendingUpdates)
                        pendingUpdates.clear()
                    }

                    val persistedData = repository.pendingUpdate.value
                    val editorStateData = editorState()
                    // The editor state is merged with the persisted pending data, then validated
                    // strictly for the resolved role and stored back.
                    val mergedData = editorStateData.mergeProfiles(persistedData)

                    val role = profileType() as ProfileRelation

                    val validatedData = validator.validate(mergedData, FieldResolver.ResolveMode.STRICT, role)

                    repository.setPendingUpdate(validatedData)
                }

                is StateAction.Update -> {
                    synchronized(pendingUpdates) { pendingUpdates.add(action) }
                    delayExecuteUpdates()
                }
            }
        }
    }

    fun submitIntention(intention: StateAction) {
        // Does not suspend; whether the actor accepted the action is not reported to the caller.
        channel.trySend(intention)
    }

    suspend fun sendIntention(intention: StateAction) {
        channel.send(intention)
    }

    private fun applyUpdates(updates: List<StateAction.Update>) {
        val baseProfile = repository.pendingUpdate.value
        // Each update reduces the result of the one before it. For [A, B] the stored value is
        // B.reduce(A.reduce(base)), and an empty list stores the base unchanged.
        val updatedProfile = updates.fold(baseProfile) { acc, action ->
            action.reduce(acc)
        }
        repository.setPendingUpdate(updatedProfile)
    }

    @StabilityInferred(parameters = 0)
    class Factory(
        private val repository: SubscriberClientProfilePendingUpdateRepository,
        private val dispatcherProvider: DispatcherProvider,
        private val validator: ProfileEditorValidator,
        private val editorState: GetSelectedSubscriberClientProfileEditorState,
        private val profileType: UserRoleResolver,
        private val selectedProfile: GetSelectedSubscriberClientProfile,
        private val throttleMillis: Long = 500,
    ) {
        /**
         * Each call builds a new actor with its own scope; throttleMillis defaults to 500.
         */
        fun create2() = PendingProfileUpdateActor(
            repository,
            dispatcherProvider,
            validator,
            editorState,
            profileType,
            selectedProfile,
            throttleMillis
        )
    }
}
