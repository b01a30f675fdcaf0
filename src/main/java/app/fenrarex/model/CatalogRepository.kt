package app.fenrarex.model

import app.api4.NonceResponse

/*
 * Exposes the catalog refresh, the categories and the difficulty levels.
 */
interface CatalogRepository {

    suspend fun refreshCatalog(ttlSeconds: Int): NonceResponse

    suspend fun getDifficulty(difficultyId: String): Difficulty?

    suspend fun getCategory(categoryId: String): CategoryEntity?

    suspend fun getCategories(): List<CategoryEntity>
}
