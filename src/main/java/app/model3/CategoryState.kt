/*
 * A category is either absent or a site category with id, siteId, name and ProgramType.
 */
package app.model3

import com.mindbodyonline.domain.ProgramType

sealed class CategoryState {
    object NoCategory : CategoryState()
    data class SiteCategory(
        val id: Long,
        val siteId: Long,
        val name: String,
        val type: ProgramType
    ) : CategoryState()
}
