package network

/** The HTTP API error, also known under this package. */
typealias ApiException = app.errors.ApiException
