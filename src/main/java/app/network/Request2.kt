package app.network

/** The app's API request type, also known under this package. */
typealias Request2<T> = network.Request2<T>
