package app.api

/** The API refusal error, also known under this package. */
typealias ApiError = app.errors.ApiError
