/*
 * Wraps the site id of a service-category search into CategoryParams.
 */
package app.mapper2

import app.model2.CategoryParams
import app.search.FindServiceCategoriesParam

fun FindServiceCategoriesParam.toResultInfo(): CategoryParams = CategoryParams(
    siteId
)
