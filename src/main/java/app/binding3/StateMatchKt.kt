/*
 * Only an available direction matches, either by its booking's class id or by its site visit id.
 */
package app.binding3

import app.formfields.DirectionState

fun DirectionState.containsId(id: Long): Boolean = when (this) {
    is DirectionState.DirectionAvailable -> {
        entity.details.matchesId(id) || entity.siteVisitId == id
    }
    else -> false
}
