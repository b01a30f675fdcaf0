// Stand-in for the studio's backend (which can't be had): each gym's promo groups ("What's hot") and their promos.
package studio

/** A promo: its caption, the page it links to, and its picture (a blank placeholder, served by PromoRoutes). */
data class StudioPromo(val id: Int, val title: String, val link: String)

/** A promo group of the gym [gymId], listed in the app's More tab under its [name]. */
data class StudioPromoGroup(val id: Long, val gymId: Int, val name: String, val promos: MutableList<StudioPromo>)

class PromoData(val groups: MutableList<StudioPromoGroup>) {
    fun groupsOf(gymId: Int): List<StudioPromoGroup> = groups.filter { it.gymId == gymId }

    fun group(id: Long): StudioPromoGroup? = groups.find { it.id == id }

    companion object {
        /** No promo groups in the plainest studio (a test adds its own). */
        fun seed(): PromoData = PromoData(mutableListOf())
    }
}
