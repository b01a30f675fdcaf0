package v4

import app.model3.RecordId

/** Which business record of the selected user to use, and whether it was just (re)selected and must be refetched. */
open class UserSelection(
    val recordId: RecordId? = null,
    val isSelected: Boolean = false,
) {
    /** The user's own record at the given subscriber. */
    class Self(subscriberId: RecordId) : UserSelection(recordId = subscriberId)
}
