/*
 * Models the steps of a third-party sign-in as sealed states, each constructed with a flag saying
 * whether the flow has ended: Success, Cancelled and Error are final, the rest pending.
 */
package auth.state

sealed class ThirdPartyAuthState(private val complete: Boolean) {
  object Idle : ThirdPartyAuthState(false) {
    override fun toString() = "ThirdPartyAuthState.Idle"
  }
  object AwaitingAuthCode : ThirdPartyAuthState(false) {
    override fun toString() = "ThirdPartyAuthState.AwaitingAuthCode"
  }
  object AwaitingAuthToken : ThirdPartyAuthState(false) {
    override fun toString() = "ThirdPartyAuthState.AwaitingAuthToken"
  }
  object Success : ThirdPartyAuthState(true) {
    override fun toString() = "ThirdPartyAuthState.Success"
  }
  object Cancelled : ThirdPartyAuthState(true) {
    override fun toString() = "ThirdPartyAuthState.Cancelled"
  }
  /**
   * Carries the failure cause and, unlike the objects, uses the data class toString.
   */
  data class Error(val throwable: Throwable) : ThirdPartyAuthState(true)
}
