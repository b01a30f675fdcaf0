package app.token

/** The access token store as the DI definitions name it. */
typealias TokenStore = auth.TokenStore
