package v4

import app.model.entity.User2

/** The related user identity to select, or null to go back to the primary user. */
data class RelatedUserIdentityUpdate(val identity: User2.RelatedUser?)
