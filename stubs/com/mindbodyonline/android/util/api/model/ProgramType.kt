// Stand-in for Mindbody's sales API program type (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.util.api.model

enum class ProgramType {
    CLASS,
    ENROLLMENT,
}
