package app.remote

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import app.model3.DashboardItem

interface MembershipRepository {
    /**
     * Emits the list of memberships for the given gym and user as a Flow
     */
    fun observeMemberships(
        gymId: Long,
        userId: IdentityUserId?,
        source: FetchSource?
    ): Flow<List<DashboardItem>>

    fun clearMemberships()
}
