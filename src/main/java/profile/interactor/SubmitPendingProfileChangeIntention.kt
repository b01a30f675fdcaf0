/*
 * Forwards profile-change state actions to a lazily created pending-update actor. One actor is
 * kept per instance and reused across calls. An Empty action or clear() drops it, so the next
 * non-null action builds a fresh one from the factory.
 */
package profile.interactor

import app.logout.StateAction
import app.model.entity.PendingProfileUpdateActor
import app.model3.AsyncFunction

internal class SubmitPendingProfileChangeIntention(
    private val pendingProfileUpdateActorFactory: PendingProfileUpdateActor.Factory,
): AsyncFunction<StateAction?, Unit> {

    private var actor: PendingProfileUpdateActor? = null
    private fun getActor(): PendingProfileUpdateActor {
        var actor = actor
        // The factory result is stored in the field so later calls reuse the same actor.
        return actor ?: run {
            actor = pendingProfileUpdateActorFactory.create2()
            this.actor = actor
            actor
        }
    }

    /**
     * If the actor previously existed, it should be emptied out.
     */
    fun clear() {
        actor?.submitIntention(StateAction.Empty)
        actor = null
    }

    override suspend fun invoke(param: StateAction?) {
        // Null actions are ignored and never create an actor.
        if (param == null) return

        with(getActor()) {
            sendIntention(param)

            if (param is StateAction.Empty) {
                // Dropping the reference after Empty makes the following call create a new actor.
                this@SubmitPendingProfileChangeIntention.actor = null
            }
        }
    }
}
