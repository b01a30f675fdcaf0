package app.mapper

import app.model2.CatalogParams
import com.mindbodyonline.android.api.sales.model.pos.ODataFilters
import com.mindbodyonline.android.api.sales.model.pos.ODataOrderBy
import com.mindbodyonline.android.api.sales.model.pos.odata.FilterPair

/** The OData query of a catalog feed page: the items of [CatalogParams.itemType] used at its location. */
object CatalogRequestMapper {
    fun toFilters(params: CatalogParams): ODataFilters = ODataFilters().apply {
        addOrSet(FilterPair("ItemType", ODataFilters.FilterType.EQ, params.itemType))
        params.locationId?.let { addOrSet(FilterPair("UsedAtLocationId", ODataFilters.FilterType.EQ, it)) }
    }

    fun toOrderBy(params: CatalogParams): ODataOrderBy = ODataOrderBy()
}
