// Stand-in for the studio's backend (which can't be had): the REST API's reviews, answered from ReviewData: a
// location's reviews (`rest/reviews?masterlocationid=&pageindex=&count=`), one review (`rest/reviews/{id}`), the
// signed-in member's relation to it (`.../status`), votes (`.../upvote`, `.../downvote`), reports (`.../flag`) and the author's edit
// (PUT `rest/reviews/{id}`: a review needs 1 to 5 stars).
package studio

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

fun isReviewRoute(request: RecordedRequest): Boolean =
    request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.take(2)?.map { it.lowercase() } == listOf("rest", "reviews")

fun reviewRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.filter { it.isNotEmpty() }.drop(2)
    val data = studio.reviews
    if (s.isEmpty() && request.method == "GET") {
        val location = url.queryParameter("masterlocationid")?.toIntOrNull()
        val count = url.queryParameter("count")?.toIntOrNull() ?: 15
        val page = url.queryParameter("pageindex")?.toIntOrNull() ?: 0
        val reviews = data.reviews.filter { it.masterLocationId == location }.sortedByDescending { it.created }
        return json(reviews.drop(page * count).take(count).map { rating(studio, it) })
    }
    val review = s.firstOrNull()?.toLongOrNull()?.let(data::review) ?: return json(mapOf("Message" to "No such review"), 404)
    return when {
        s.size == 1 && request.method == "GET" -> json(rating(studio, review))
        s.size == 1 && request.method == "PUT" -> studio.withMember(request) { member ->
            val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
            val stars = body.get("rating")?.asInt ?: 0
            when {
                review.authorEmail != member.email -> json(mapOf("Message" to "Only the author can edit a review"), 403)
                stars !in 1..5 -> json(mapOf("Message" to "A review needs a rating of 1 to 5 stars."), 400)
                else -> {
                    review.rating = stars
                    review.text = body.get("reviewText")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                    json(rating(studio, review))
                }
            }
        }
        s.size == 2 && s[1] == "status" && request.method == "GET" -> studio.withMember(request) { member ->
            val vote = data.votesOf(review)[member.email]
            json(mapOf("status" to when {
                review.authorEmail == member.email -> "Author"
                vote == true -> "Upvote"
                vote == false -> "Downvote"
                else -> ""
            }))
        }
        s.size == 2 && s[1] in setOf("upvote", "downvote") && request.method == "POST" -> studio.withMember(request) { member ->
            data.votes.getOrPut(review.id) { mutableMapOf() }[member.email] = s[1] == "upvote"
            MockResponse().setResponseCode(204)
        }
        s.size == 2 && s[1] == "flag" && request.method == "POST" -> studio.withMember(request) {
            data.reported += review.id
            MockResponse().setResponseCode(204)
        }
        else -> null
    }
}

/** The review as the app's Rating reads it. */
private fun rating(studio: Studio, review: StudioReview): Map<String, Any?> {
    val author = studio.members.first { it.email == review.authorEmail }
    val gym = studio.gyms.first { it.masterLocationId == review.masterLocationId }
    val votes = studio.reviews.votesOf(review).values
    return mapOf(
        "id" to review.id, "rating" to review.rating, "reviewTypeId" to 1, "reviewText" to review.text,
        "createdDate" to review.created.toString(), "upVotes" to votes.count { it }, "downVotes" to votes.count { !it },
        "siteId" to gym.siteId, "locationId" to gym.siteLocationId, "masterLocationId" to gym.masterLocationId,
        "staffId" to review.staff.id, "staffName" to "${review.staff.firstName} ${review.staff.lastName}",
        "userId" to author.legacyId, "userFirstName" to author.firstName, "userLastName" to author.lastName,
        "visitId" to review.visitId, "visitName" to review.visitName,
    )
}

private fun json(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))
