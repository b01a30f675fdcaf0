package progress.resources

import com.weldaza.horizonfitnesscenter.R

/** String ids of the progress tracking pager. */
object ProgressStrings {
    val previousPage = R.string.progress_previous_page
    val nextPage = R.string.progress_next_page
}
