/*
 * Builds the ordered list of bottom navigation tabs from global settings and gym settings, then
 * splits it into bar tabs and overflow tabs exposed as state flows. Book and Profile are seeded at
 * construction, Home and Video are inserted when global settings succeed, and Buy is inserted when
 * gym settings report enableBuy. Each gym-settings emission recomputes both flows from the shared
 * tabList.
 */
package app.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import feature.location.interactor.GetWapGlobalSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import profile.interactor.GymSettingsFlow
import app.model3.SiteSelection

internal class BottomNavigationViewModel(
    val getWapGlobalSettings: GetWapGlobalSettings,
    val getGymSettings: GymSettingsFlow,
) : ViewModel() {
    /**
     * Stays null until the first updateTabs call, so observers can tell "not computed yet" apart
     * from an empty list.
     */
    private val _tabs = MutableStateFlow<List<BottomNavigationTab>?>(null)
    val tabs = _tabs.asStateFlow()
    private val _overflowTabs = MutableStateFlow<List<BottomNavigationTab>?>(null)
    val overflowTabs = _overflowTabs.asStateFlow()

    private val tabList = arrayListOf<BottomNavigationTab>()

    init {
        addInitialTabs()

        viewModelScope.launch {
            // collectLatest cancels the inner gym-settings collection when new global settings
            // arrive, but tabs already added stay in tabList because this class never removes any.
            getWapGlobalSettings().composeResult().collectLatest { globalSettings ->
                if (globalSettings is ApiResult.Success) {
                    val settings = globalSettings.value

                    // Add home tab
                    if (!settings.hideHomeScreen) {
                        addHomeTab()
                    }

                    // Add video tab
                    val displayVideoTab = (settings.videoTab != SiteSelection.AllSites)
                    if (displayVideoTab) {
                        addVideoTab()
                    }
                }
                // Runs even when global settings failed, so Buy and the split still happen with
                // only the initial tabs.
                getGymSettings().composeResult().collect { value ->
                    if (value is ApiResult.Success && value.value.enableBuy) {
                        addBuyTab()
                    }
                    updateTabs()
                }
            }
        }
    }

    /**
     * With Home present, [Home, Book, Profile] becomes [Home, Book, Video, Profile]; without it,
     * [Book, Profile] becomes [Book, Video, Profile].
     */
    private fun addVideoTab() {
        if (tabList.contains(BottomNavigationTab.HomeTab)) {
            if (!tabList.contains(BottomNavigationTab.VideoTab)) {
                tabList.add(2, BottomNavigationTab.VideoTab)
            }
        } else {
            if (!tabList.contains(BottomNavigationTab.VideoTab)) {
                tabList.add(1, BottomNavigationTab.VideoTab)
            }
        }
    }

    private fun addHomeTab() {
        if (!tabList.contains(BottomNavigationTab.HomeTab)) {
            tabList.add(0, BottomNavigationTab.HomeTab)
        }
    }

    private fun addInitialTabs() {
        tabList.add(BottomNavigationTab.BookTab)
        tabList.add(BottomNavigationTab.ProfileTab)
    }

    /**
     * With Home and Video present, Buy goes last, as in [Home, Book, Video, Profile, Buy];
     * otherwise it goes in at index 1.
     */
    private fun addBuyTab() {
        if (tabList.contains(BottomNavigationTab.HomeTab)
            && tabList.contains(BottomNavigationTab.VideoTab)
        ) {
            if (!tabList.contains(BottomNavigationTab.BuyTab)) {
                tabList.add(BottomNavigationTab.BuyTab)
            }
        } else {
            if (!tabList.contains(BottomNavigationTab.BuyTab)) {
                tabList.add(1, BottomNavigationTab.BuyTab)
            }
        }
    }

    /**
     * The first four tabs fill the bar, More is always appended, and the rest overflow: five tabs
     * give [Home, Book, Video, Profile, More] plus overflow [Buy].
     */
    private fun updateTabs() {
        val navTabs = arrayListOf<BottomNavigationTab>()
        val popupTabs = arrayListOf<BottomNavigationTab>()
        tabList.forEach { tab ->
            if (navTabs.size < 4) {
                navTabs.add(tab)
            } else {
                popupTabs.add(tab)
            }
        }
        navTabs.add(BottomNavigationTab.MoreTab)
        _tabs.value = navTabs
        _overflowTabs.value = popupTabs
    }
}
