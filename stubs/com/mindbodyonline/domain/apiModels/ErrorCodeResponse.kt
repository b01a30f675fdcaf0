// Stand-in for Mindbody's API error-code body model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.apiModels

/** An error body of the REST API; this app's callers only parse and pass it on. */
class ErrorCodeResponse
