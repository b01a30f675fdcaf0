// Stand-in for Mindbody's program type enum (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

enum class ProgramType {
    CLASS,
    APPOINTMENT,
    ENROLLMENT,
    ARRIVAL,
    RESOURCE,
    OTHER;

    companion object {
        /** Parses an API program type ("Class", "appointment", ...) ignoring case; anything else is [OTHER]. */
        @JvmStatic
        fun fromString(value: String?): ProgramType {
            val name = value?.trim() ?: return OTHER
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: OTHER
        }
    }
}
