/*
 * Cancels a visit at a site and then clears the cached memberships, which runs only if the
 * cancellation did not throw. An HttpException is turned into a typed exception. A 4xx JSON body
 * is parsed with Gson into ResponseError; error code 622 becomes OutsideSignInWindowException and
 * any other code becomes ApiException. Every other case goes to ErrorResponseMapper.
 */
package book.interactor

import app.error.OutsideSignInWindowException
import app.params.SiteVisitParams
import app.remote.MembershipRepository
import app.remote.VisitRepository
import com.weldaza.fma.core.data.remote.model.ResponseError
import com.google.gson.Gson
import payment.authentication.ApiException
import retrofit2.HttpException
import network.ErrorResponseMapper
import app.model3.AsyncFunction

class SignInClient(
  private val userVisitsRepository: VisitRepository,
  private val homeModuleRepo: MembershipRepository,
  private val gson: Gson
) : AsyncFunction<SiteVisitParams, Unit> {

  override suspend fun invoke(param: SiteVisitParams?) {
    if (param == null) throw IllegalArgumentException()
    try {
      userVisitsRepository.cancelVisit(param.siteId, param.visitId)
      homeModuleRepo.clearMemberships()
    } catch (e: HttpException) {
      val errorResponse = e.response()
      errorResponse?.let { response ->
        val errorBody = response.errorBody()
        val statusCode = response.code()
        // A null body or content type turns into the text "null" here, so the JSON check fails and
        // the mapper branch is taken.
        val mediaType = errorBody?.contentType().toString()
        val remoteErrorException = if (errorBody != null && statusCode in 400..499 && mediaType.contains("json")) {
          val stringBody = errorBody.string()
          val errorFormat = gson.fromJson(stringBody, ResponseError::class.java)
          errorFormat?.let {
            // server error code 622 is reported as OutsideSignInWindowException
            if (it.errorCode == 622) {
              OutsideSignInWindowException(it, e)
            } else {
              ApiException(it.message, e, "${it.errorCode}", it.message)
            }
          } ?: ErrorResponseMapper.map(errorBody, statusCode)
        } else {
          ErrorResponseMapper.map(errorBody, statusCode)
        }

        throw remoteErrorException
      } ?: throw ErrorResponseMapper.map(null, e.code())
    }
  }
}
