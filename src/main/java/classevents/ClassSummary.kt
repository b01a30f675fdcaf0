package classevents

/** The class a details screen shows, as handed on to the screens it opens. */
data class ClassSummary(val classId: Long, val className: String, val siteId: Long)
