package navigation

import androidx.navigation.NavGraph
import kotlin.collections.toMutableSet

// Start destinations of this graph and of its directly nested graphs.
fun NavGraph.collectStartDestinationIds(): Set<Int> =
        filterIsInstance<NavGraph>()
                .map { it.startDestinationId }
                .toMutableSet()
                .apply { add(this@collectStartDestinationIds.startDestinationId) }
