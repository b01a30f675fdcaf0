/*
 * Maps the class, appointment and enrollment program types to their ReviewType. Any other program
 * type throws UnsupportedOperationException, so callers must filter those out first.
 */
package app.mapper2

import com.mindbodyonline.domain.ProgramType
import app.model3.ReviewType

fun ProgramType.toProgramCategory(): ReviewType {
    return when (this) {
        ProgramType.CLASS -> ReviewType.CLASS
        ProgramType.APPOINTMENT -> ReviewType.APPOINTMENT
        ProgramType.ENROLLMENT -> ReviewType.ENROLLMENT
        else -> throw UnsupportedOperationException("Unsupported program Type")
    }
}
