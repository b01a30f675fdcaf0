package app.remote

/** Source of the signed-in user's Connect profile information. */
interface ConnectUserInfo
