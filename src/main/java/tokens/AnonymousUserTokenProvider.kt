package tokens

/** The token provider as the app module's factory functions name it. */
typealias AnonymousUserTokenProvider = app.auth.token.AnonymousUserTokenProvider
