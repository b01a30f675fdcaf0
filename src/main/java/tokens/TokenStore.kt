package tokens

/** The access token store as the app module's factory functions name it. */
typealias TokenStore = auth.TokenStore
