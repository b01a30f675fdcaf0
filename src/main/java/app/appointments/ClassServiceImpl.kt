/*
 * Wraps the callback-based ClassService behind the suspend functions of ClassRemoteApi. Each call
 * first resolves the current identity user through the login status and identity flow. Some calls
 * also read the selected location's subscriber id. The call then suspends until a success or error
 * listener resumes the coroutine. Nothing is cached between calls, so every request repeats these
 * lookups.
 */
package app.appointments

import app.data.ClassService
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.google.gson.Gson
import com.mindbodyonline.domain.ClassPaymentStatus
import com.mindbodyonline.domain.FavoriteClass
import errors2.AppException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.interactor.GetUserLoginStatus
import profile.interactor.UserIdentityInfoFlow
import api.remote.ClassRemoteApi

class ClassServiceImpl(
    internal val classService: ClassService,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getSelectedUserIdentityInfo: UserIdentityInfoFlow,
    internal val gson: Gson
) : ClassRemoteApi {
    // Falls back to doIfUserNotAvailable when the user is logged out, the lookup fails or no id is found.
    private suspend fun resolveIdentityUser(doIfUserNotAvailable: () -> IdentityUserId = { throw IllegalStateException() }): IdentityUserId {
        return (if (getUserLoginStatus.isAuthenticated()) {
            try {
                val currentUser = getSelectedUserIdentityInfo.transformSuspending()
                currentUser?.id
            } catch (e: AppException) {
                doIfUserNotAvailable()
            }
        } else {
            doIfUserNotAvailable()
        }) ?: doIfUserNotAvailable()
    }

    override suspend fun cancelWaitlist(waitlistId: Long, siteId: String): Boolean {
        // A logged-out user throws here, so no waitlist request is sent.
        val identityUserId = resolveIdentityUser()
        // Both outcomes are left to VoidResponseListener and FailureListener, which receive the
        // same continuation.
        return suspendCancellableCoroutine { cont ->
            classService.removeFromWaitlist(
                waitlistId,
                siteId,
                identityUserId.value,
                VoidResponseListener(cont),
                FailureListener(cont)
            )
        }
    }

    override suspend fun addClientToWaitlist(classId: Long) {
        val subscriberId = getSelectedLocationSubscriberId.getSubscriberId()
        val identityUserId = resolveIdentityUser()
        // The success payload is ignored. A service error resumes with that exception, so it is
        // thrown from this suspend call.
        suspendCancellableCoroutine<Unit> { cont ->
            classService.addToWaitlist(
                subscriberId.toString(),
                classId,
                identityUserId.value,
                { cont.resume(Unit) },
                { cont.resumeWithException(it) })
        }
    }

    override suspend fun paymentStatus(
        classId: Long,
        subscriberId: Long
    ): ClassPaymentStatus {
        val identityUserId = resolveIdentityUser(doIfUserNotAvailable = { throw IllegalStateException() })
        // suspendCoroutine is not cancellable, so cancelling the caller does not end this wait.
        return suspendCoroutine { cont ->
            classService.getPaymentStatus(
                subscriberId.toString(),
                classId.toInt(),
                identityUserId.value,
                PaymentStatusListener(cont),
                PaymentStatusErrorListener(cont)
            )
        }
    }

    override suspend fun addClientToClass(classId: Long) {
        val subscriberId = getSelectedLocationSubscriberId.getSubscriberId()
        val identityUserId = resolveIdentityUser()
        suspendCancellableCoroutine<Unit> { cont ->
            classService.addClientToClass(subscriberId.toString(), classId, identityUserId.value, { cont.resume(Unit) }, { cont.resumeWithException(it) })
        }
    }

    override suspend fun cancelClass(visitId: Long, siteId: String): Boolean {
        val identityUserId = resolveIdentityUser()
        return suspendCancellableCoroutine { cont ->
            classService.cancelClass(
                siteId,
                visitId,
                identityUserId.value,
                { cont.resume(true) },
                FailureResponseListener(this, cont)
            )
        }
    }

    override suspend fun classInformation(classId: Long, subscriberId: Long): FavoriteClass? {
        // Unlike the other calls, an unavailable user does not throw. The request goes ahead with
        // IdentityUserId.empty().
        val identityUserId = resolveIdentityUser(doIfUserNotAvailable = { IdentityUserId.empty() })
        return suspendCoroutine { cont ->
            classService.getClassInformation(
                subscriberId.toString(),
                classId.toInt(),
                identityUserId,
                FavoriteClassArrayListener(cont),
                FavoriteClassErrorListener(cont)
            )
        }
    }
}
