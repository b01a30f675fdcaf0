package progress.resources

import com.weldaza.horizonfitnesscenter.R

/** Plural ids of the progress tracking views. */
object PluralResourceIds {
    val classCount = R.plurals.progress_class_count
    val classesCount = R.plurals.progress_classes_count
}
