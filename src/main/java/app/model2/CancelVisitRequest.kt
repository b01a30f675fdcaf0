package app.model2

/** Body of the request that changes the class sign-in of a visit. */
data class CancelVisitRequest(val visitId: Long)
