/*
 * Lists the cancellation states of a visit, each giving a fixed integer code through IntValue.
 */
package app.visit

enum class CancellationState : IntValue {
    CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE {
        override val value: Int = 0
    },
    EARLY_CANCELLABLE {
        override val value: Int = 1
    },
    LATE_CANCELLABLE {
        override val value: Int = 2
    },
    VISIT_ALREADY_CANCELLED {
        override val value: Int = 3
    },
    /**
     * The only negative code, kept apart from the codes 0 to 3.
     */
    UNKNOWN {
        override val value: Int = -1
    },
}
