/*
 * Request handle that pairs a request's UUID with a view target.
 */
package app.request2

import image.target.ViewTarget
import java.util.UUID

class RequestTarget(
    private val requestId: UUID,
    private val target: ViewTarget<*>,
) : RequestHandle
