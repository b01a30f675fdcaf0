// Stand-in for Perkville's service (which can't be had), under `/perkville/` (api.Environment.perkvilleUrl), answered
// from PerkvilleData for the member whose token the request carries: a member's points (`GET users/{email}`), the
// perks (`GET perks`), the vouchers (`GET users/{email}/vouchers`), redeeming a perk (`POST users/{email}/vouchers`,
// perk_id), subscribing (`POST users`, email) and inviting friends (`POST invites`, emails). JSON as the app's
// app.api.parser classes read it.
package studio

import com.google.gson.Gson
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

fun isPerkvilleRoute(request: RecordedRequest): Boolean = request.requestUrl?.pathSegments?.firstOrNull() == "perkville"

fun perkvilleRoutes(studio: Studio, request: RecordedRequest): MockResponse = studio.withMember(request) { member ->
    val s = request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }.drop(1)
    val data = studio.perkville
    val form = request.body.readUtf8().split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    val post = request.method == "POST"
    when {
        s == listOf("perks") -> ok(mapOf("expanded" to mapOf("perks" to data.perks.associate { "${it.id}" to perkJson(it) })))
        s == listOf("users") && post -> form["email"].orEmpty().let { email ->
            if (email.isNotBlank() && data.subscribe(email)) ok(mapOf("links" to listOf("users/$email")))
            else failure("USER_EXISTS", "$email is already on Perkville.")
        }
        s == listOf("invites") && post -> form["emails"].orEmpty().split(",", " ", ";").filter { "@" in it }.let { emails ->
            if (emails.isEmpty()) return@let failure("INVALID_EMAIL", "Enter a friend's email address.")
            emails.forEach { data.invites += StudioInvite(member.email, it) }
            ok(emptyMap())
        }
        s.size < 2 || s[0] != "users" -> json(mapOf("status" to "failure"), 404)
        data.balances[s[1]] == null -> failure("USER_NOT_FOUND", "${s[1]} is not on Perkville.")
        s.size == 2 -> ok(mapOf("entity" to mapOf("status" to "active", "first_name" to member.firstName,
            "last_name" to member.lastName, "user_id" to member.legacyId, "balance" to data.balances[s[1]], "email" to s[1])))
        s.size == 3 && s[2] == "vouchers" && post -> {
            val perk = form["perk_id"]?.toIntOrNull()?.let(data::perk)
                ?: return@withMember failure("PERK_NOT_FOUND", "No such perk.")
            val voucher = data.redeem(s[1], perk, LocalDate.now(ZoneOffset.UTC))
                ?: return@withMember failure("NOT_ENOUGH_POINTS", "You don't have enough points for this perk.")
            ok(mapOf("balance" to data.balances[s[1]], "expanded" to listOf(voucherJson(voucher))))
        }
        s.size == 3 && s[2] == "vouchers" ->
            ok(mapOf("expanded" to data.vouchers.filter { it.email == s[1] }.associate { it.code to voucherJson(it) }))
        else -> json(mapOf("status" to "failure"), 404)
    }
}

private fun perkJson(perk: StudioPerk) = mapOf("perk_id" to perk.id, "perk_title" to perk.title, "perk_type" to perk.type,
    "points" to perk.points, "perk_status" to "active", "can_connect" to true)

private fun voucherJson(v: StudioVoucher) = mapOf("perk_id" to v.perk.id, "perk_title" to v.perk.title,
    "voucher_status" to v.status, "voucher_code" to v.code, "expire_date" to v.expires.toString(), "points_deducted" to v.perk.points)

private fun ok(body: Map<String, Any?>) = json(mapOf("status" to "success") + body)

private fun failure(code: String, message: String) =
    json(mapOf("status" to "failure", "error_codes" to listOf(mapOf("code" to code, "message" to message))))

private fun json(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))
