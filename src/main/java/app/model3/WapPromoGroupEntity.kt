/*
 * A plain data holder that pairs an id with a name, and equality compares both.
 */
package app.model3

data class WapPromoGroupEntity(
  val id: Long,
  val name: String
) {
}
