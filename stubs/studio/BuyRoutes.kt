// Stand-in for the studio's backend (which can't be had): the catalog, cart, checkout and payment endpoints,
// answered from the studio's BuyData.
package studio

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Routes (paths relative to the server root; the sales API's base is root + "api/sales/sites/{siteId}/"), or null
 * for a request that isn't one of them. The cart, cards and sales are the signed-in member's (Bearer token).
 * - GET    /rest/servicecategory/fetchactive  header SiteId      (ServiceCategory[])
 * - GET    /rest/user/{connectUserId}/billinginfo: the user's cards (the member's or a family member's), at every site
 *   (BillingInfoItem[]); DELETE .../{id}
 * - POST   catalog/feeds?$filter=..  then GET catalog/feeds/{id}, or GET catalog/feed?$filter  (CatalogFeedResponse)
 * - DELETE cart (abandon), GET cart, POST cart/items, POST|PUT cart/packages, PUT cart/packages/{id}/signature
 * - GET payments/configuration, GET payments/methods (`accessToken`: a family member the member acts for),
 *   POST payments/creditcards, POST|PUT cart/payments
 * - POST   cart/checkout: charges the cart's card (PaymentService); a declined charge is a 402; a sale's passes join
 *   the member's passes (ProfileData, `rest/user/{id}/passes`)
 * The profile-completion check a purchase starts with (SOAP, the member's bearer token):
 * - POST /0_5/ClientService.asmx GetClients (app.xml.ClientsParser): the member's client at the site, with its card
 *   when the request asks for Clients.ClientCreditCard
 * - POST /0_5/DataService.asmx FunctionDataXml FitnessMobile_getStudioBillingInfoRequired: no rows (the studio asks
 *   for no billing info before a purchase), one at a site of BuyData's billingInfoRequired
 */
/** Whether [request] is for the service categories or the sales API (answered by [buyRoutes]). */
fun isBuyRoute(request: RecordedRequest): Boolean {
    val s = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.map { it.lowercase() } ?: return false
    if (request.method == "POST" && s.takeLast(2) == listOf("0_5", "clientservice.asmx")) return soapOperation(request, request.body.clone().readUtf8()) == "GetClients"
    if (request.method == "POST" && s.takeLast(2) == listOf("0_5", "dataservice.asmx")) return "getStudioBillingInfoRequired" in request.body.clone().readUtf8()
    return s == listOf("rest", "servicecategory", "fetchactive") || s.take(3) == listOf("api", "sales", "sites") ||
        (s.size in 4..5 && s[0] == "rest" && s[1] == "user" && s[3] == "billinginfo")
}

fun buyRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.filter { it.isNotEmpty() }
    val method = request.method ?: "GET"
    val buy = studio.buy
    if (method == "POST" && s.last().lowercase() == "dataservice.asmx") {
        val row = "<Row><ID>1</ID><Name>Missing Billing Info</Name></Row>".takeIf { soapSiteId(request.body.readUtf8()) in buy.billingInfoRequired }
        return soapResult("FunctionDataXml", "<Status>Success</Status><ErrorCode>200</ErrorCode><Results>${row.orEmpty()}</Results>")
    }
    if (method == "POST" && s.last().lowercase() == "clientservice.asmx") return studio.withMember(request) { member ->
        val body = request.body.readUtf8()
        val siteId = soapSiteId(body)
        val clientId = siteId?.let { member.clientIds[it] } ?: return@withMember soapResult("GetClients", "<Status>Success</Status><ErrorCode>200</ErrorCode><Clients/>")
        val card = buy.cards.lastOrNull { it.memberEmail == member.email && it.siteId == siteId }?.takeIf { "Clients.ClientCreditCard" in body }
        soapResult("GetClients", "<Status>Success</Status><ErrorCode>200</ErrorCode><Clients><Client><ID>$clientId</ID><UniqueID>$clientId</UniqueID>" +
            "<FirstName>${xml(member.firstName)}</FirstName><LastName>${xml(member.lastName)}</LastName><Email>${xml(member.email)}</Email>" +
            "<MobilePhone>${member.mobilePhone}</MobilePhone><Country>${member.address.country}</Country>" +
            (card?.let { "<ClientCreditCard><CardType>${it.cardType}</CardType><LastFour>${it.lastFour}</LastFour><ExpMonth>${it.month}</ExpMonth><ExpYear>${it.year}</ExpYear></ClientCreditCard>" } ?: "") +
            "</Client></Clients>")
    }
    if (method == "GET" && s.map { it.lowercase() } == listOf("rest", "servicecategory", "fetchactive")) {
        return buyJson(buy.categories.map { mapOf("id" to it.id, "name" to it.name, "type" to it.programType, "bookableOnline" to true) })
    }
    if (method == "GET" && s.size == 4 && s[3].lowercase() == "billinginfo") return studio.withMember(request) { member ->
        val user = studio.userFor(member, s[2]) ?: return@withMember buyError(403, "Not your billing info")
        buyJson(buy.cards.withIndex().filter { it.value.memberEmail == user.email }.map { (i, card) ->
            mapOf("id" to i + 1, "lastFour" to card.lastFour, "expirationMonth" to "${card.month}", "expirationYear" to "${card.year}")
        })
    }
    if (method == "DELETE" && s.size == 5 && s[3].lowercase() == "billinginfo") return studio.withMember(request) { member ->
        val user = studio.userFor(member, s[2])
        val card = buy.cards.getOrNull((s[4].toIntOrNull() ?: 0) - 1)?.takeIf { it.memberEmail == user?.email }
            ?: return@withMember buyError(404, "No such billing info")
        buy.cards.remove(card)
        buyJson(emptyMap<String, Any>())
    }
    if (s.size < 5 || s[0] != "api" || s[1] != "sales" || s[2] != "sites") return null
    val siteId = s[3].toIntOrNull() ?: return null
    val path = s.drop(4)
    val body = request.body.readUtf8()
    fun feed(filter: String?, id: String) = buyJson(
        mapOf("catalogFeedId" to id, "status" to "Completed", "skip" to (url.queryParameter("offset")?.toIntOrNull() ?: 0),
            "items" to catalogItems(buy, filter.orEmpty()))
    )
    return when {
        method == "POST" && path == listOf("catalog", "feeds") ->
            buyJson(mapOf("catalogFeedId" to url.queryParameter("\$filter").orEmpty(), "expiresIn" to 600))
        method == "GET" && path.size == 3 && path.take(2) == listOf("catalog", "feeds") -> feed(path[2], path[2])
        method == "GET" && path == listOf("catalog", "feed") -> feed(url.queryParameter("\$filter"), "query")
        method == "GET" && path == listOf("payments", "configuration") -> buyJson(
            mapOf("creditCardRules" to mapOf("creditCardTypesAccepted" to listOf("Visa", "MasterCard", "AmericanExpress", "Discover")))
        )
        // the cards of the user the member acts for (a family member's identity user id in `accessToken`)
        method == "GET" && path == listOf("payments", "methods") -> studio.withMember(request) { member ->
            val user = studio.userFor(member, url.queryParameter("accessToken") ?: member.identityUserId)
                ?: return@withMember buyError(403, "Not your account")
            buyJson(buy.cards.filter { it.memberEmail == user.email && it.siteId == siteId }.map(::cardBody))
        }
        else -> studio.withMember(request) { member -> memberSales(studio, siteId, member, method, path, body) }
    }
}

private fun memberSales(studio: Studio, siteId: Int, member: MemberAccount, method: String, path: List<String>, body: String): MockResponse {
    val buy = studio.buy
    val email = member.email
    val cart = buy.cart(email, siteId)
    val input = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()
    return when {
        method == "DELETE" && path == listOf("cart") -> {
            buy.carts.remove(email to siteId)
            buyJson(emptyMap<String, Any>())
        }
        method == "GET" && path == listOf("cart") -> buyJson(cartBody(cart))
        method == "POST" && path == listOf("cart", "items") -> {
            val pass = buy.passes.find { it.id == input.get("id")?.asString } ?: return buyError(404, "No such item")
            cart.passes += pass
            buyJson(mapOf("item" to itemBody(pass)))
        }
        (method == "POST" || method == "PUT") && path == listOf("cart", "packages") -> {
            val name = (input.getAsJsonObject("catalogPackage") ?: JsonObject()).get("name")?.asString
            cart.contract = buy.contracts.find { it.name == name } ?: return buyError(404, "No such package")
            buyJson(packageBody(cart))
        }
        method == "PUT" && path.size == 4 && path.take(2) == listOf("cart", "packages") && path[3] == "signature" -> {
            if (cart.contract == null || path[2] != cart.id) return buyError(404, "No such package")
            cart.signature = body.toByteArray(Charsets.ISO_8859_1)
            buyJson(emptyMap<String, Any>())
        }
        method == "POST" && path == listOf("payments", "creditcards") -> {
            val number = input.get("cardNumber")?.asString.orEmpty()
            if (!luhn(number)) return buyError(400, "The card number is not valid.")
            val card = CardData(
                "card-${buy.cards.size + 1}", email, siteId, if (number.startsWith("4")) "Visa" else "MasterCard",
                number.takeLast(4), input.get("expirationMonth")?.asInt ?: 0, input.get("expirationYear")?.asInt ?: 0
            )
            buy.cards += card
            buyJson(cardBody(card))
        }
        (method == "POST" || method == "PUT") && path == listOf("cart", "payments") -> {
            val token = input.getAsJsonObject("paymentMethod")?.get("token")?.asString ?: input.get("token")?.asString
            cart.cardToken = buy.cards.find { it.token == token && it.memberEmail == email }?.token ?: cart.cardToken
            buyJson(mapOf("id" to "payment-${cart.id}", "paymentMethod" to buy.cards.find { it.token == cart.cardToken }?.let(::cardBody),
                "consumption" to mapOf("amount" to cart.total)))
        }
        method == "POST" && path == listOf("cart", "checkout") -> {
            val card = buy.cards.find { it.token == cart.cardToken } ?: return buyError(400, "No payment method in the cart.")
            if (cart.contract != null && cart.signature == null) return buyError(400, "The contract is not signed.")
            if (!buy.payments.charge(card, cart.total)) return buyError(402, "The card was declined.")
            buy.sales += SaleData(email, siteId, cart.passes.map { it.name } + listOfNotNull(cart.contract?.pass?.name), cart.total, card.token)
            // what was bought becomes the member's passes at the site, active from today
            val today = java.time.LocalDate.now()
            (cart.passes + listOfNotNull(cart.contract?.pass)).forEach { p ->
                studio.profile.passes += MemberPass(9100L + studio.profile.passes.size, member.clientIds[siteId].orEmpty(), siteId, p.name,
                    today, today, today.plusYears(1), p.sessions, p.sessions, p.unlimited)
            }
            cart.finalized = true
            buyJson(emptyMap<String, Any>())
        }
        else -> buyError(404, "Not found: $method ${path.joinToString("/")}")
    }
}

/** The feed's items: the contract packages when it asks for packages, else the passes of its service category. */
private fun catalogItems(buy: BuyData, filter: String): List<Map<String, Any?>> {
    if ("'Package'" in filter || "HasContract" in filter) {
        return buy.contracts.map { c ->
            mapOf("package" to mapOf(
                "name" to c.name,
                "pricing" to mapOf("basePrice" to c.monthly, "discountPrice" to c.monthly, "autopayPrice" to c.monthly),
                "contractTemplate" to mapOf("description" to c.description, "contractText" to c.terms, "startType" to "Immediate"),
                "items" to listOf(itemBody(c.pass, autopay = true)),
            ))
        }
    }
    val category = Regex("ServiceCategoryId eq '?(\\d+)").find(filter)?.groupValues?.get(1)?.toIntOrNull()
    return buy.passes.filter { it.categoryId == category }.map { mapOf("item" to itemBody(it)) }
}

private fun itemBody(pass: PassData, autopay: Boolean = false): Map<String, Any?> = mapOf(
    "id" to pass.id, "name" to pass.name, "basePrice" to pass.price, "salePrice" to pass.price,
    "seriesType" to if (pass.unlimited) "Time" else "Count", "sessionCount" to pass.sessions,
    "metadataTemplates" to listOf(mapOf("name" to "ContractItem", "metadata" to mapOf("IsAutoPayItem" to if (autopay) "True" else "False"))),
)

private fun packageBody(cart: CartData): Map<String, Any?> {
    val c = cart.contract!!
    return mapOf(
        "id" to cart.id,
        "catalogPackage" to mapOf("name" to c.name, "contractTemplate" to mapOf("description" to c.description, "contractText" to c.terms),
            "items" to listOf(itemBody(c.pass, autopay = true))),
        "pricing" to mapOf("askingPrice" to c.monthly, "discount" to BigDecimal.ZERO, "tax" to BigDecimal.ZERO,
            "purchasingPrice" to c.monthly, "autopayPrice" to c.monthly),
    )
}

private fun cartBody(cart: CartData): Map<String, Any?> = mapOf(
    "id" to cart.id,
    "state" to if (cart.finalized) "Finalized" else "Created",
    "items" to cart.passes.map { mapOf("item" to itemBody(it)) },
    "packages" to listOfNotNull(cart.contract?.let { packageBody(cart) }),
    "payments" to emptyList<Any>(),
    "totals" to mapOf("total" to cart.total),
)

private fun cardBody(card: CardData): Map<String, Any?> = mapOf(
    "type" to "CreditCard", "token" to card.token, "cardType" to card.cardType, "cardLastFour" to card.lastFour,
    "expirationMonth" to card.month.toString(), "expirationYear" to card.year.toString(),
    "expirationDate" to runCatching { "${java.time.YearMonth.of(card.year, card.month).atEndOfMonth()}T23:59:59Z" }.getOrNull(),
)

private fun luhn(number: String): Boolean = number.length in 13..19 && number.all(Char::isDigit) &&
    number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> d / 10 + d % 10 } else it } }.sum() % 10 == 0

private fun buyJson(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))

private fun buyError(code: Int, message: String): MockResponse = buyJson(listOf(mapOf("detail" to message, "message" to message)), code)
