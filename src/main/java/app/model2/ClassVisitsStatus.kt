package app.model2

/** Filter on the sign-in status of class visits; [apiValue] is sent as "classVisits.status". */
enum class ClassVisitsStatus(val apiValue: String?) {
    NONE(null),
    IS_SIGNED_IN("IsSignedIn"),
}
