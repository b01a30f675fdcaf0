/*
 * Loads one staff member by site and staff ID through the repository, passing no source.
 */
package staff.interactor

import app.remote.StaffRepository
import app.staff.GetStaffParam
import app.model3.AsyncFunction
import app.model3.StaffEntity

class GetStaffInteractor(
    private val staffRepository: StaffRepository
) : AsyncFunction<GetStaffParam?, StaffEntity> {
    /**
     * Both a null param and a null repository result end in IllegalArgumentException; after the
     * first check, param is smart-cast to non-null.
     */
    override suspend operator fun invoke(param: GetStaffParam?): StaffEntity {
        return staffRepository.getStaff(
            siteId = param?.siteId ?: throw IllegalArgumentException(),
            staffId = param.staffId,
            source = null
        ) ?: throw IllegalArgumentException()
    }

}
