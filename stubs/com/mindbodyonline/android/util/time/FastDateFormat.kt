// Stand-in for Mindbody's thread-safe date formatter (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.util.time

import java.util.Date

/** A thread-safe, cached formatter for a date pattern, backed by commons-lang3's FastDateFormat. */
class FastDateFormat private constructor(private val format: org.apache.commons.lang3.time.FastDateFormat) {

    fun format(date: Date): String = format.format(date)

    companion object {
        @JvmStatic
        fun getInstance(pattern: String): FastDateFormat =
            FastDateFormat(org.apache.commons.lang3.time.FastDateFormat.getInstance(pattern))
    }
}
