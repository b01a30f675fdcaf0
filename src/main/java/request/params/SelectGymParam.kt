package request.params

/** Selecting the gym (studio location) the app works with. */
data class SelectGymParam(
    val gymId: Long,
)
