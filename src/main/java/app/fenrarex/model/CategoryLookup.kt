/*
 * Finds the first category with a matching id, or returns null if there is none or the collection
 * itself is null.
 */
package app.fenrarex.model

internal fun Collection<CategoryEntity>?.findCategoryById(categoryId: String) = this?.find {
    it.id == categoryId
}
