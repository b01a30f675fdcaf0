/*
 * Turns the sort-order string in GymSettings into either the catalog sort enum or the services
 * sort enum. Both functions accept the same three strings and fall back to PRICE_ASC for null or
 * any other value.
 */
@file:JvmName("GymSettingsMappingKt")

package app.mapper2

import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.fma.model.enums.CatalogFeedItemPackageSortOrder
import com.weldaza.fma.model.enums.GetServicesSortOrder

fun GymSettings.toCatalogSortOrder(): CatalogFeedItemPackageSortOrder {
    // Matching is exact, so "PRICE_DESC" in upper case matches no branch and yields PRICE_ASC.
    return when (getServicesSortOrder) {
        "alphabetically" -> CatalogFeedItemPackageSortOrder.ALPHABETICALLY
        "price_desc" -> CatalogFeedItemPackageSortOrder.PRICE_DESC
        "price_asc" -> CatalogFeedItemPackageSortOrder.PRICE_ASC
        else -> CatalogFeedItemPackageSortOrder.PRICE_ASC
    }
}

/**
 * These cases must stay in step with toCatalogSortOrder so that both enums agree for the same
 * setting.
 */
fun GymSettings.toServicesSortOrder(): GetServicesSortOrder {
    return when (getServicesSortOrder) {
        "alphabetically" -> GetServicesSortOrder.ALPHABETICALLY
        "price_desc" -> GetServicesSortOrder.PRICE_DESC
        "price_asc" -> GetServicesSortOrder.PRICE_ASC
        else -> GetServicesSortOrder.PRICE_ASC
    }
}
