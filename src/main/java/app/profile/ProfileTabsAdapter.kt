/*
 * Feeds a ViewPager2 four profile tabs and their titles, kept in two lists that are indexed by the
 * same tab position. Titles are resolved from string resources once, when the adapter is built.
 * Fragments are held as factories, so createFragment builds a new instance on each call. Only the
 * schedule tab receives the deep-link Uri.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weldaza.fma.feature.profile.CyraLioFragment
import com.weldaza.fma.feature.profile.ProfilePassesFragment
import com.weldaza.fma.feature.profile.ProfileScheduleFragment
import com.weldaza.fma.feature.profile.ProfileWalletFragment
import com.weldaza.horizonfitnesscenter.R

class ProfileTabsAdapter(
    context: Context,
    deepLinkDataUri: Uri?,
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    // Tab titles, in the same order as the fragments below
    private val titles = listOf(
        context.getString(R.string.profile_tab_schedule),
        context.getString(R.string.profile_tab_metrics),
        context.getString(R.string.profile_tab_passes),
        context.getString(R.string.profile_tab_wallet)
    )
    /**
     * Factories rather than ready instances let each createFragment call return a new fragment.
     * For example, position 0 yields a schedule fragment built with deepLinkDataUri.
     */
    private val fragments = listOf<() -> Fragment>(
        { ProfileScheduleFragment.newInstance(deepLinkDataUri) },
        { CyraLioFragment.newInstance() },
        { ProfilePassesFragment.create() },
        { ProfileWalletFragment.newInstance() }
    )

    /**
     * getOrNull returns null for a position outside 0..3, such as 4, instead of throwing.
     */
    fun getTitle(position: Int): String? = titles.getOrNull(position)

    /**
     * Unlike getTitle, an out-of-range position here throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]()

    /**
     * The count comes from the factory list, so titles must keep the same length for every tab to
     * get a title.
     */
    override fun getItemCount(): Int = fragments.size
}
