package clients

import app.model.ClientId

/** The pick-a-spot client id of a studio client id; a missing id becomes the empty id. */
fun formatClientId(subscriberClientId: String?): ClientId = ClientId(subscriberClientId.orEmpty())
