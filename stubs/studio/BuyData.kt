// Stand-in for the studio's backend (which can't be had): the studio's catalog (service categories, passes, one
// contract), the members' carts, cards and sales, and the card-charging payment service, which BuyRoutes serves.
package studio

import java.math.BigDecimal
import java.util.UUID

data class ServiceCategoryData(val id: Int, val name: String, val programType: String)

/** A pass of the category [categoryId]: [sessions] visits for [price], or as many as the member likes while it runs ([unlimited]). */
data class PassData(val id: String, val categoryId: Int, val name: String, val price: BigDecimal, val sessions: Int, val unlimited: Boolean = false)

/** A contract (an autopay package): [monthly] each month for [pass], with the [terms] the member agrees to. */
data class ContractData(val name: String, val description: String, val terms: String, val monthly: BigDecimal, val pass: PassData)

/** A member's card at a site, kept masked (its last four digits only). */
data class CardData(val token: String, val memberEmail: String, val siteId: Int, val cardType: String, val lastFour: String, val month: Int, val year: Int)

/** A member's cart at a site; its total is computed from the catalog prices of what is in it. */
class CartData(val id: String = UUID.randomUUID().toString()) {
    val passes = mutableListOf<PassData>()
    var contract: ContractData? = null
    var signature: ByteArray? = null
    var cardToken: String? = null
    var finalized = false
    val total: BigDecimal get() = passes.fold(contract?.monthly ?: BigDecimal.ZERO) { sum, pass -> sum + pass.price }
}

data class SaleData(val memberEmail: String, val siteId: Int, val passes: List<String>, val total: BigDecimal, val cardToken: String)

/** Charging a card, a payment service that is not rebuilt: it declines every charge unless a test approves the next one. */
class PaymentService {
    private var approvals = 0

    @Synchronized
    fun approveNextCharge() {
        approvals++
    }

    @Synchronized
    fun charge(card: CardData, amount: BigDecimal): Boolean = (approvals > 0 && amount.signum() >= 0).also { if (it) approvals-- }
}

class BuyData(val categories: List<ServiceCategoryData>, val passes: List<PassData>, val contracts: List<ContractData>) {
    val carts = mutableMapOf<Pair<String, Int>, CartData>()
    val cards = mutableListOf<CardData>()
    val sales = mutableListOf<SaleData>()
    val payments = PaymentService()
    /** The sites that ask for the member's billing info before booking or buying (none seeded; a test's own call adds one). */
    val billingInfoRequired = mutableSetOf<Int>()

    fun cart(memberEmail: String, siteId: Int): CartData = carts.getOrPut(memberEmail to siteId) { CartData() }

    /** The passes [memberEmail] has bought at [siteId]. */
    fun passesOf(memberEmail: String, siteId: Int): List<String> =
        sales.filter { it.memberEmail == memberEmail && it.siteId == siteId }.flatMap { it.passes }

    companion object {
        /** Every site sells the same: drop-in and class-pack passes, a personal training session, one contract; the
         * first member (Alex Morgan) has a stored Visa card at Downtown (site 40101), their family member Sam Morgan a MasterCard. */
        fun seed(): BuyData {
            val dropIn = PassData("1101", 11, "Drop-in class", BigDecimal("20.00"), 1)
            val passes = listOf(
                dropIn,
                PassData("1102", 11, "10-class pass", BigDecimal("150.00"), 10),
                PassData("1201", 12, "Personal training session", BigDecimal("65.00"), 1),
            )
            val unlimited = PassData("1301", 13, "Unlimited classes (monthly)", BigDecimal("99.00"), 0, unlimited = true)
            return BuyData(
                categories = listOf(ServiceCategoryData(11, "Class passes", "Class"), ServiceCategoryData(12, "Personal training", "Appointment")),
                passes = passes,
                contracts = listOf(
                    ContractData(
                        "Unlimited membership", "Unlimited classes, billed monthly.",
                        "You agree to pay \$99.00 each month until you cancel with 30 days' notice.", BigDecimal("99.00"), unlimited
                    )
                ),
            ).apply {
                cards += CardData("card-seed", HomeData.MEMBER_EMAIL, 40101, "Visa", "4242", 8, java.time.LocalDate.now().year + 2)
                cards += CardData("card-family", HomeData.FAMILY_MEMBER_EMAIL, 40101, "MasterCard", "5454", 3, java.time.LocalDate.now().year + 3)
            }
        }
    }
}
