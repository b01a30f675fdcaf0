// Stand-in for Perkville's service (which can't be had): the studio's perks, the members on Perkville with their
// points, the vouchers redeeming a perk issues and the invites members send, which PerkvilleRoutes serves.
package studio

import java.time.LocalDate

/** A perk: points earned ("EARN") or redeemed for a voucher ("REDEEM"). */
data class StudioPerk(val id: Int, val title: String, val type: String, val points: Int)

/** A voucher issued to [email] for redeeming [perk]; [code] is what the studio scans. */
data class StudioVoucher(val code: String, val email: String, val perk: StudioPerk, val expires: LocalDate, var status: String = "unused")

/** An invite [fromEmail] sent to [toEmail]. */
data class StudioInvite(val fromEmail: String, val toEmail: String)

class PerkvilleData(
    val perks: List<StudioPerk>,
    /** A member on Perkville: email to points balance. */
    val balances: MutableMap<String, Int>,
    val vouchers: MutableList<StudioVoucher> = mutableListOf(),
    val invites: MutableList<StudioInvite> = mutableListOf(),
) {
    fun perk(id: Int): StudioPerk? = perks.find { it.id == id }

    /** Adds [email] to Perkville with no points; false if already on it. */
    fun subscribe(email: String): Boolean = balances.putIfAbsent(email, 0) == null

    /** Deducts [perk]'s points from [email]'s balance and issues a voucher; null if the balance is short. */
    fun redeem(email: String, perk: StudioPerk, today: LocalDate): StudioVoucher? {
        val balance = balances[email] ?: return null
        if (perk.type != "REDEEM" || balance < perk.points) return null
        balances[email] = balance - perk.points
        return StudioVoucher("PKV${1000 + vouchers.size + 1}", email, perk, today.plusDays(30)).also { vouchers += it }
    }

    companion object {
        /** The first seeded member (HomeData.MEMBER_EMAIL) is on Perkville with 300 points; the others are not yet. */
        fun seed(): PerkvilleData = PerkvilleData(
            perks = listOf(
                StudioPerk(1, "Refer a friend", "EARN", 50),
                StudioPerk(2, "Check in to a class", "EARN", 10),
                StudioPerk(3, "Free smoothie", "REDEEM", 100),
                StudioPerk(4, "Free guest pass", "REDEEM", 500),
            ),
            balances = mutableMapOf(HomeData.MEMBER_EMAIL to 300),
        )
    }
}
