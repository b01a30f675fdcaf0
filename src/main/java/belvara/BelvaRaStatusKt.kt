/*
 * Maps the raw isCancellable value of a BelvaRaModel onto the CancellationState whose value equals
 * it.
 */
package belvara

import app.visit.CancellationState
import com.mindbodyonline.domain.apiModels.BelvaRaModel

/**
 * Branches are checked in order and the first equal value wins; anything matching none of the four
 * states becomes UNKNOWN.
 */
fun BelvaRaModel.toCancelStatus(): CancellationState = when (isCancellable) {
    CancellationState.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE.value -> CancellationState.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE
    CancellationState.EARLY_CANCELLABLE.value -> CancellationState.EARLY_CANCELLABLE
    CancellationState.LATE_CANCELLABLE.value -> CancellationState.LATE_CANCELLABLE
    CancellationState.VISIT_ALREADY_CANCELLED.value -> CancellationState.VISIT_ALREADY_CANCELLED
    else -> CancellationState.UNKNOWN
}
