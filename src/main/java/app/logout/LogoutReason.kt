package app.logout

/** Why the user was logged out; reported with the logout event. */
enum class LogoutReason {
    UserInitiated,
    ForceLogout,
    SoftLogout,
}
