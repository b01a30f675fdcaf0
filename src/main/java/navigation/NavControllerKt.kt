@file:JvmName("NavControllerKt")

package navigation

import android.app.Activity
import androidx.navigation.NavController

// Pops the back stack, or finishes the activity when there is nothing left to pop.
fun NavController.popBackStackOrFinish(activity: Activity?): Boolean =
        popBackStack() || activity?.also { it.finish() } != null

fun NavController.topLevelDestinationIds() = graph.collectStartDestinationIds()
