package app.remote

/** Told when the user's bookings changed (an appointment was booked or cancelled) so shown data can refresh. */
interface AppToolbarDataBinding {
    fun notifyChanged()
}
