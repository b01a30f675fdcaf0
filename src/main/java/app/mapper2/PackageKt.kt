/*
 * Builds CatalogParams for a contract search, with the item kind fixed to "Package" and
 * showSaleDetails always true.
 */
package app.mapper2

import app.model2.CatalogParams
import app.search.FindContractsParam

fun FindContractsParam.toPackageInfo(): CatalogParams = CatalogParams(
    siteId,
    locationId,
    "Package",
    showSaleDetails = true,
    page,
    count,
    userId
)
