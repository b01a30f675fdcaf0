package app.startup

/** The signed-in user's token at start-up: nobody signed in, a fresh (or refreshed) token, or logged out because it could not be refreshed. */
sealed class UserTokenState {
    object NotLoggedIn : UserTokenState() {
        override fun toString(): String = "NotLoggedIn"
    }

    object Fresh : UserTokenState() {
        override fun toString(): String = "Fresh"
    }

    object LoggedOut : UserTokenState() {
        override fun toString(): String = "LoggedOut"
    }
}
