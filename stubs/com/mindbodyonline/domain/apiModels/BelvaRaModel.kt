// Stand-in for Mindbody's visit cancellability model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.apiModels

/** Answer of "rest/user/{id}/isvisitcancellable/{visitId}": the value of an app.visit.CancellationState. */
class BelvaRaModel {
    var isCancellable: Int = -1
}
