/*
 * Returns true only for a non-null class with a non-blank description or prerequisite notes; null
 * yields false.
 */
package feature.book.viewmodel

import androidx.arch.core.util.Function
import app.model3.ClassEntity

class DataPresenceFilter : Function<ClassEntity?, Boolean> {
    override fun apply(classEntity: ClassEntity?): Boolean {
        return classEntity != null &&
                (classEntity.description.isNotBlank() || classEntity.prerequisiteNotes.isNotBlank())
    }
}
