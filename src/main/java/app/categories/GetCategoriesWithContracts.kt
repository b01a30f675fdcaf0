/*
 * Builds the category list for the selected location. It reads the location, whether contracts
 * exist and the gym's category-id filter once per collection. Then it re-emits each category list
 * from getCategories after two steps: it appends NoCategory when contracts exist, and it drops
 * site categories whose ids are not in the filter. Changes to the location, contracts or settings
 * after collection starts are not picked up by that flow.
 */
package app.categories

import app.categories.params.CategoriesParam
import app.categories.params.CategoriesRequest
import app.model3.CategoryState
import app.model3.CategorySortKey
import app.model3.FlowUseCase
import app.search.FindServiceCategoriesParam
import feature.location.interactor.GetSelectedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import profile.interactor.GymSettingsFlow

class GetCategoriesWithContracts(

    private val getSelectedLocation: GetSelectedLocation,
    private val getCategories: GetPointOfSaleItems,
    private val getHasContracts: AppointmentDetails2,
    private val getGymSettings: GymSettingsFlow

) : FlowUseCase<CategoriesParam, List<CategoryState>> {

    override fun invoke(param: CategoriesParam?): Flow<List<CategoryState>> = flow {

        // A null param means no forced refresh.
        val forceRefresh = param?.forceRefresh ?: false

        val location = getSelectedLocation.getSelectedLocation()

        // The contracts request is keyed by site and location, while the categories request uses
        // only the site.
        val contractsParam = CategoriesRequest(location.siteId, location.locationId, forceRefresh)
        val categoriesParam =
            FindServiceCategoriesParam(
                location.siteId,
                forceRefresh,
                listOf(CategorySortKey.NAME to true)
            )

        val hasContracts = getHasContracts(contractsParam)

        val filter = getGymSettings.getGymSettings().serviceCategoriesIdsFilter

        getCategories(categoriesParam)
            .map { if (hasContracts) it + listOf(CategoryState.NoCategory) else it }
            .map { categories ->
                if (filter.isNullOrEmpty()) categories
                else categories.filter { category ->
                    // only service categories are restricted by the configured ids
                    category !is CategoryState.SiteCategory ||
                        filter.find { id -> id.toLong() == category.id } != null
                }
            }
            .collect { emit(it) }
    }
}
