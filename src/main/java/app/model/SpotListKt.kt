/*
 * Counts the spots in a list whose availability is Available.
 */
package app.model

fun List<Spot2>.availableCount(): Int = filter(Spot2::isAvailable).size
