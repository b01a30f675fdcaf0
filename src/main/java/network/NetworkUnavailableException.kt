package network

import java.io.IOException

/** Thrown when a call can't be made because the device has no network connection. */
class NetworkUnavailableException(
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause)
