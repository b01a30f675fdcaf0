package errors

/** The booking can no longer be cancelled. */
class CancelNotAllowedException : Exception()
