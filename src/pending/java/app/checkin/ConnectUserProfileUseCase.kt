/*
 * Declares a ConnectUserInfo implementation that holds a users REST API and a liability waiver
 * DAO.
 */
package app.checkin

import app.db.dao.LiabilityWaiverDao
import app.remote.ConnectUserInfo
import app.users.UsersRestApi

class ConnectUserProfileUseCase(
    private val usersRestApi: UsersRestApi,
    private val liabilityWaiverAgreementStateDao: LiabilityWaiverDao,
) : ConnectUserInfo
