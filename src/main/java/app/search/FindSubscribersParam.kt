/*
 * Subscriber search inputs; as a plain class it compares by reference, and its empty companion is
 * there for extensions.
 */
package app.search

import app.model3.PassSortField
import app.model3.RecordId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

class FindSubscribersParam(
    val userId: IdentityUserId,
    val subscriberIds: Set<RecordId>,
    val page: Int,
    val active: Boolean,
    val pageSize: Int,
    val sortOrder: List<Pair<PassSortField, Boolean>>,
) {
    companion object
}
