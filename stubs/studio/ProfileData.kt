// Stand-in for the studio's backend (which can't be had): the profile area's data of each member: class ranks,
// passes (active and used up), purchases, related family members, and each site's required client
// fields, referral types and liability waiver text with the waivers signed. ProfileRoutes.kt serves it; the
// members' visits and ratings stay in HomeData.
package studio

import java.time.LocalDate

/** A member's rank in a program at a site, with the classes counted towards the next rank. */
data class ClientRankRecord(
    val clientId: String, val siteId: Int, val program: String, val rank: String, val order: Int,
    val classCount: Int, val requiredClassCount: Int,
)

/** A pass (pricing option) bought by a member's client; used up or expired once [remaining] is 0 (unless [unlimited]) or [expires] passed. */
data class MemberPass(
    val id: Long, val clientId: String, val siteId: Int, val name: String,
    val bought: LocalDate, val activated: LocalDate, val expires: LocalDate, var remaining: Int, val total: Int,
    val unlimited: Boolean = false,
) {
    fun isActive(today: LocalDate): Boolean = (unlimited || remaining > 0) && !expires.isBefore(today)
}

/** A purchase of a member's client at a site. */
data class PurchaseRecord(val id: String, val clientId: String, val siteId: Int, val date: LocalDate, val price: Double)

/** A site's rules for client profiles: the fields a client must fill in, referral types and the waiver to sign. */
data class SiteProfileRules(val siteId: Int, val requiredFields: List<String>, val referralTypes: List<String>, val waiverText: String)

/** A family member the member [primaryEmail] may switch to and act for: a related identity user (no sign-in of their own) with its own clients. */
data class RelatedMember(val primaryEmail: String, val user: MemberAccount)

/** A signed liability waiver: the client and site it was signed for and the signature image's size. */
data class SignedWaiver(val clientId: String, val siteId: Int, val imageBytes: Int)

class ProfileData(
    val ranks: MutableList<ClientRankRecord>,
    val passes: MutableList<MemberPass>,
    val purchases: MutableList<PurchaseRecord>,
    val rules: List<SiteProfileRules>,
    val related: List<RelatedMember>,
    val signedWaivers: MutableList<SignedWaiver> = mutableListOf(),
    /** Each member's client profile at a site as the member last saved it (key "siteId/identityUserId"; unsaved: the member's account data). */
    val clientProfiles: MutableMap<String, Map<String, Any?>> = mutableMapOf(),
) {
    fun rulesOf(siteId: Int): SiteProfileRules? = rules.find { it.siteId == siteId }

    /** The family members of the member signed in as [email] (V2/Users/Me's related users). */
    fun relatedOf(email: String): List<MemberAccount> = related.filter { it.primaryEmail.equals(email, ignoreCase = true) }.map { it.user }

    companion object {
        /** Alex Morgan (client 100001 at site 40101) has a rank, one active and one used-up pass, two purchases (the card is BuyData's)
         * and one family member, Sam Morgan (client 100003), who has an active pass. */
        fun seed(today: LocalDate = LocalDate.now()): ProfileData = ProfileData(
            ranks = mutableListOf(ClientRankRecord("100001", 40101, "Yoga", "Blue Belt", 2, 7, 10)),
            passes = mutableListOf(
                MemberPass(9001, "100001", 40101, "10 Class Pack", today.minusDays(20), today.minusDays(19), today.plusDays(70), 7, 10),
                MemberPass(9002, "100001", 40101, "Intro Week", today.minusDays(60), today.minusDays(60), today.minusDays(53), 0, 3),
                MemberPass(9003, "100003", 40101, "5 Class Pack", today.minusDays(10), today.minusDays(9), today.plusDays(50), 4, 5),
            ),
            purchases = mutableListOf(
                PurchaseRecord("7101", "100001", 40101, today.minusDays(20), 120.0),
                PurchaseRecord("7102", "100001", 40101, today.minusDays(60), 25.0),
            ),
            rules = listOf(40101, 40102).map {
                SiteProfileRules(
                    it, listOf("FirstName", "LastName", "MobilePhone", "BirthDate"), listOf("Friend", "Flyer", "Web search"),
                    "I take part in the classes at my own risk and release the studio from liability for injuries.",
                )
            },
            related = listOf(
                RelatedMember(
                    HomeData.MEMBER_EMAIL,
                    MemberAccount(
                        HomeData.FAMILY_MEMBER_IDENTITY_USER_ID, 500003, HomeData.FAMILY_MEMBER_EMAIL, "", "Sam", "Morgan",
                        Address("12 Oak Street", "Springfield", "IL", "62701", "US", 39.80, -89.64), "2175550111", "Male", "06/21/2012",
                        mutableMapOf(40101 to "100003", 40102 to "200003"),
                    ),
                ),
            ),
            // Alex and Jamie Chen signed Downtown's waiver at the front desk (no image kept)
            signedWaivers = mutableListOf(SignedWaiver("100001", 40101, 0), SignedWaiver("100002", 40101, 0)),
        )
    }
}
