package auth

/** The token provider as the client provider definitions name it. */
typealias AnonymousUserTokenProvider = app.auth.token.AnonymousUserTokenProvider
