package api

/** The app's API error, also known under this package. */
typealias ApiException = payment.authentication.ApiException
