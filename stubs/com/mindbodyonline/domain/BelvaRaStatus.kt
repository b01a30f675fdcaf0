// Stand-in for Mindbody's visit cancellation status enum (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

enum class BelvaRaStatus {
    NON_CANCELLABLE,
    CANCELLED,
    CANCELLABLE,
    CANCELLABLE_LATE,
}
