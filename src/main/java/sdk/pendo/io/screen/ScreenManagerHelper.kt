/*
 * Builds screen id strings from the current activity, its visible fragment tree and whether the
 * root view is a dialog or popup. calculateRegularScreenId is the main path. It takes the activity
 * id, walks the fragment managers depth-first into the caller's list, reduces that list to a
 * sorted name set joined after "_F_", appends overlay markers, then strips disallowed characters.
 * The old format keeps only top-level fragments and joins names without a separator. Other helpers
 * let a platform-supplied name override the id, or test an id for its overlay markers.
 */
package sdk.pendo.io.screen

import android.app.Activity
import android.view.ViewParent
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.TreeSet
import sdk.pendo.io.PendoCore
import sdk.pendo.io.config.SdkConfig
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.sdk.react.PlatformStateManager
import sdk.pendo.io.views.CollectionJoiner
import sdk.pendo.io.views.FragmentVisibility
import sdk.pendo.io.views.ScreenDispatcher

class ScreenManagerHelper {
    companion object {
        /**
         * Matches each character that is not a letter, digit, underscore or pipe, so "My.Screen-1"
         * becomes "MyScreen1" while "__DIALOG__" and "|" survive.
         */
        private val invalidCharsRegex = Regex("[^\\dA-Za-z0-9_|]")
    }

    /**
     * Recurses up the parent chain: true at the first NestedScrollView or ScrollView ancestor,
     * false once a null parent ends it.
     */
    private fun isInsideScrollView(viewParent: ViewParent?): Boolean {
        return viewParent?.let {
            when {
                it is NestedScrollView || it is ScrollView -> true
                else -> isInsideScrollView(it.parent)
            }
        } ?: false
    }

    fun getDrawerScreenId(): String = "__DRAWER__"

    /**
     * Function that calculates the current screen id based on the activity and fragments (if available)
     */
    fun calculateRegularScreenId(
        fragmentsInfoList: ArrayList<FragmentInfo>,
        activity: Activity?,
        rootViewData: ScreenDispatcher.RootViewData?,
        isOldScreenIdFormat: Boolean,
        currentScreenId: String
    ): String {
        return activity?.let {
            val stringBuilder = StringBuilder("")
            stringBuilder.append(getActivityScreenId(it))
            // The caller's list is cleared and refilled here, so it ends up holding exactly the
            // fragments used for this id; a null activity leaves it untouched.
            fragmentsInfoList.clear()
            fragmentsInfoList.addAll(collectAllVisibleFragmentsInfo(it))
            val fragmentNames = collectFragmentNames(fragmentsInfoList, isOldScreenIdFormat)
            stringBuilder.append(buildFragmentsSuffix(fragmentNames, isOldScreenIdFormat))
            rootViewData?.let {
                stringBuilder.append(buildOverlaySuffix(it.isDialogType(), it.isPopupWindowType()))
            } ?: run {
                PendoLogger.w("ScreenManagerHelper.calculateRegularScreenId -> root view is null")
            }
            // Stripping runs last, so the provider id, fragment class names and the configured
            // overlay suffix are all filtered.
            invalidCharsRegex.replace(stringBuilder, "")
        } ?: run {
            PendoLogger.w("ScreenManagerHelper.calculateRegularScreenId -> activity is null")
            currentScreenId
        }
    }

    fun buildFragmentsSuffix(
        fragmentsNames: TreeSet<String>,
        isOldScreenIdFormat: Boolean
    ): String {

        val stringBuilder = StringBuilder("")
        // With no visible fragments there is no "_F_" marker, and the id is only the activity
        // part.
        if (fragmentsNames.isNotEmpty()) {
            stringBuilder.append("_F_")
            // The old format passes no separator and the new one "|"; names arrive in the
            // TreeSet's sorted order, so the suffix is independent of discovery order.
            if(isOldScreenIdFormat){
                stringBuilder.append(CollectionJoiner.join("",fragmentsNames))
            }else {
                stringBuilder.append(CollectionJoiner.join("|", fragmentsNames))
            }
        }

        return stringBuilder.toString()
    }

    fun resolveScreenId(
        platformStateManager: PlatformStateManager,
        currentScreenId: String
    ): String {

        // A screen name from the platform state manager takes precedence; null falls back to the
        // current id.
        return platformStateManager.getScreenName() ?: currentScreenId
    }

    fun buildOverlaySuffix(isDialogType: Boolean, isPopupWindowType: Boolean): String {

        val stringBuilder = StringBuilder("")
        // Both flags may be set, giving the dialog marker then the panel marker; isDialogScreen
        // and isPopupScreen search for these markers.
        if (isDialogType) {
            stringBuilder.append("__DIALOG__" + SdkConfig.overlaySuffix())
        }
        if (isPopupWindowType) {
            stringBuilder.append("__PANEL__" + SdkConfig.overlaySuffix())
        }

        return stringBuilder.toString()
    }

    fun collectAllVisibleFragmentsInfo(activity: Activity): ArrayList<FragmentInfo> {
        val list = arrayListOf<FragmentInfo>()
        if (activity is FragmentActivity) {
            allActivityFragmentsInfo(activity.supportFragmentManager, list)
        } else {
            // Only FragmentActivity has supportFragmentManager, so other activities give an empty
            // list and no fragment suffix.
            PendoLogger.d("ScreenManagerHelper.collectAllVisibleFragmentsInfo, activity is not FragmentActivity")
        }
        return list
    }

    fun collectFragmentNames(
        fragmentsInfoList: ArrayList<FragmentInfo>,
        isOldScreenIdFormat: Boolean
    ): TreeSet<String> {
        val fragments = sortedSetOf<String>()
        fragmentsInfoList.forEach { fragmentInfo ->
            if(!isOldScreenIdFormat || fragmentInfo.fragmentLevel == 0) {
                fragments.add(fragmentInfo.fragmentName)
            }
        }
        return fragments
    }

    fun allActivityFragmentsInfo(
        fragmentManager: FragmentManager?,
        visibleFragmentsList: ArrayList<FragmentInfo>,
        hierarchyLevel: Int = 0
    ) {
        if (fragmentManager != null) {
            fragmentManager.fragments.takeIf { it.isNotEmpty() }
                ?.toList()?.forEach {
                    val isInsideScrollView = if (FragmentTracker.isScrollViewCheckEnabled()){
                        isInsideScrollView(it.view?.parent)
                    } else {
                        false
                    }
                    // Children are searched only under recorded fragments, so anything beneath a
                    // hidden or scroll-contained parent is never reported; each level down adds 1.
                    if (FragmentVisibility.isVisible(it) && !isInsideScrollView) {
                        visibleFragmentsList.add(
                            FragmentInfo(
                                it.javaClass.simpleName,
                                hierarchyLevel,
                                it.view?.hashCode() ?: -1
                            )
                        )
                        allActivityFragmentsInfo(
                            it.childFragmentManager,
                            visibleFragmentsList,
                            hierarchyLevel + 1
                        )
                    }
                }
        } else {
            PendoLogger.e("ScreenManagerHelper.allActivityFragmentsInfo, fragment manager is null")
        }
    }

    fun isDialogScreen(currentScreenId: String): Boolean {
        return currentScreenId.contains("__DIALOG__")
    }

    fun getActivityScreenId(activity: Activity): String {
        // A registered screen id provider replaces the activity class name as the base of the id.
        return (if (PendoCore.getScreenIdProvider() != null) StringBuilder(PendoCore.getScreenIdProvider().getScreenId())
                else StringBuilder(activity.javaClass.simpleName)).toString()
    }

    fun isPopupScreen(currentScreenId: String): Boolean {
        return currentScreenId.contains("__PANEL__")
    }
}
