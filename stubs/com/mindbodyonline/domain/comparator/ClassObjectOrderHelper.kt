// Stand-in for Mindbody's class ordering helper (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.comparator

import com.mindbodyonline.domain.ClassTypeObject
import java.time.ZonedDateTime

object ClassObjectOrderHelper {

    /** Orders classes by start instant, earliest first; classes without a start date come last. */
    @JvmStatic
    fun getClassDateTimeComparator(): Comparator<ClassTypeObject> =
        Comparator.comparing(
            { item: ClassTypeObject -> item.startDateTime },
            Comparator.nullsLast(Comparator.comparing(ZonedDateTime::toInstant)),
        )
}
