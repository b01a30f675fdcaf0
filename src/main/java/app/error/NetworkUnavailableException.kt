package app.error

/** The app's no-network error, also known under this package. */
typealias NetworkUnavailableException = network.NetworkUnavailableException
