// Stand-in for the studio's backend (which can't be had): the members' reviews of their visits at each location and
// the helpful / not helpful votes on them, which ReviewRoutes serves.
package studio

import java.time.Instant
import java.time.temporal.ChronoUnit

/** A member's review (1 to 5 stars and a text) of a visit to a class at the location [masterLocationId]. */
data class StudioReview(
    val id: Long,
    val masterLocationId: Int,
    val visitId: Long,
    val visitName: String,
    val staff: StaffMember,
    val authorEmail: String,
    var rating: Int,
    var text: String,
    val created: Instant,
)

/**
 * The reviews, the votes on them ([votes]: review id to each voter's email and whether it was helpful) and the ids of
 * the reviews members reported.
 */
class ReviewData(
    val reviews: MutableList<StudioReview>,
    val votes: MutableMap<Long, MutableMap<String, Boolean>>,
    val reported: MutableSet<Long> = mutableSetOf(),
) {

    fun review(id: Long): StudioReview? = reviews.find { it.id == id }

    fun votesOf(review: StudioReview): Map<String, Boolean> = votes[review.id].orEmpty()

    companion object {
        /** Two reviews of the first location's classes: one by each seeded member, the second member's voted helpful once. */
        fun seed(studio: Studio): ReviewData {
            val location = studio.gyms[0].masterLocationId
            val (alex, jamie) = studio.members
            val pilates = studio.home.classes.first { it.instanceId == 7005L }
            val now = Instant.now()
            return ReviewData(
                reviews = mutableListOf(
                    StudioReview(8001, location, 5301, pilates.name, pilates.staff, jamie.email, 5,
                        "Maya's cues make every move click. Best Pilates in town.", now.minus(2, ChronoUnit.DAYS)),
                    StudioReview(8002, location, 5302, "Spin Class", StaffMember(303, "Sam", "Rivera"), alex.email, 4,
                        "Great playlist, tough climbs.", now.minus(9, ChronoUnit.DAYS)),
                ),
                votes = mutableMapOf(8001L to mutableMapOf(alex.email to true)),
            )
        }
    }
}
