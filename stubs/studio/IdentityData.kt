// Stand-in for the studio's backend (which can't be had): the identity server's own records beyond its accounts: the
// mail it sent (password resets), and so on for each account job.
package studio

/** A mail the identity server sent to [to]. */
data class SentMail(val to: String, val subject: String)

class IdentityData(val outbox: MutableList<SentMail>) {
    companion object {
        fun seed(): IdentityData = IdentityData(outbox = mutableListOf())
    }
}
