package app.analytics2

/** The status of an operation as reported to analytics: trimmed and lower-cased. */
@JvmInline
value class StatusSanitizer(val value: String) {
    companion object {
        fun sanitize(status: String) = StatusSanitizer(status.trim().lowercase())
    }
}
