package app.token

/** The token provider as the DI definitions name it. */
typealias AnonymousUserTokenProvider = app.auth.token.AnonymousUserTokenProvider
