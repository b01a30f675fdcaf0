/*
 * Filters catalog containers down to those outside offering category 1 that are not livestream,
 * and loads enrollment schedules for a class through the use case. Each container is judged by its
 * item when present and otherwise by its package, and a package matches when any of its items
 * does.
 */
package feature.book.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.model.ClassSchedule
import com.google.gson.Gson
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage
import com.mindbodyonline.domain.EnrollmentSchedule
import renmelix.interactor.EnrollmentScheduleUseCase
import renmelix.model.EnrollmentScheduleRequest
import kotlinx.coroutines.launch

class EnrollmentScheduleViewModel(
    private val getEnrollmentSchedule: EnrollmentScheduleUseCase,
    private val gson: Gson,
) : ViewModel() {

    /**
     * Thrown by filterEligibleContainers when a non-empty input loses every container at the
     * category step or the livestream step.
     */
    class NoNonCategoryItemsException : Exception()
    class NoLivestreamItemsException : Exception()

    private fun CatalogItemOrPackageContainer.isLivestreamContainer(): Boolean {
        return when {
            item != null -> item.isLivestreamItem()
            else -> `package`.isLivestreamPackage()
        }
    }

    private fun CatalogItemOrPackageContainer.isOfferingCategoryContainer(): Boolean {
        return when {
            item != null -> item.isOfferingCategoryItem()
            else -> `package`.isOfferingCategoryPackage()
        }
    }

    private fun CatalogItem.isLivestreamItem(): Boolean {
        // Substring check on the ContentFormats metadata, where missing metadata counts as not
        // livestream.
        return getMetadataFromSeriesTemplate("ContentFormats")?.contains("Livestream") ?: false
    }

    private fun CatalogPackage.isLivestreamPackage(): Boolean {
        return items.any { it.isLivestreamItem() }
    }

    private fun CatalogItem.isOfferingCategoryItem(): Boolean {
        // Parses the OfferingCategoryIds metadata as a JSON int array and checks for id 1; Gson
        // returns null for a null string, which yields false.
        return gson.fromJson<IntArray>(
            getMetadataFromSeriesTemplate(
                "OfferingCategoryIds"
            ), IntArray::class.java
        )?.contains(1) ?: false
    }

    private fun CatalogPackage.isOfferingCategoryPackage(): Boolean {
        return items.any { it.isOfferingCategoryItem() }
    }

    @Throws(NoNonCategoryItemsException::class, NoLivestreamItemsException::class)
    fun filterEligibleContainers(
        catalogItems: List<CatalogItemOrPackageContainer>
    ): List<CatalogItemOrPackageContainer> {
        // Example: three containers all in category 1 leave none here and throw
        // NoNonCategoryItemsException, while an empty input list skips both checks and returns an
        // empty list.
        val nonCategoryContainers = catalogItems.filterNot { it.isOfferingCategoryContainer() }
        if (catalogItems.isNotEmpty() && nonCategoryContainers.isEmpty()) {
            throw NoNonCategoryItemsException()
        }
        val nonLivestreamContainers =
            nonCategoryContainers.filterNot { it.isLivestreamContainer() }
        // With a non-empty input this is reached only if some container passed the category step,
        // so it throws when all of those are livestream.
        if (catalogItems.isNotEmpty() && nonLivestreamContainers.isEmpty()
        ) {
            throw NoLivestreamItemsException()
        }

        return nonLivestreamContainers
    }


    fun fetchEnrollmentSchedule(
        classSchedule: ClassSchedule,
        onSuccess: (List<EnrollmentSchedule>) -> Unit,
        onError: (String?) -> Unit
    ) {
        viewModelScope.launch {
            // The class id is passed as a string, and any Exception, including cancellation of
            // viewModelScope, goes to onError with its possibly null message.
            try {
                val schedules = getEnrollmentSchedule(EnrollmentScheduleRequest(classSchedule.id.toString()))
                onSuccess(schedules)
            } catch (e: Exception) {
                onError(e.message)
            }
        }
    }

    companion object
}
