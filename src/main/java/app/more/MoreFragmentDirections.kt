/*
 * Builds the navigation actions that leave the More screen. Actions without arguments return
 * ActionOnlyNavDirections holding just an action id. The two actions that carry a value use
 * private NavDirections classes, which build a new Bundle each time `arguments` is read. They
 * store the value with putParcelable or putSerializable, depending on which interface its declared
 * type implements. Equality and hashing in these classes depend only on the carried value, so two
 * directions built with equal values compare equal.
 */
package app.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.core.data.remote.model.PromosGroup
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class MoreFragmentDirections {
  /**
   * Because the companion is named Actions, callers write
   * MoreFragmentDirections.toSettingsFragment() and so on without an instance.
   */
  companion object Actions {
    fun toProfileMemberCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_profileMemberCardFragment)

    fun toNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_notificationFragment)

    fun toPerkvilleMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_perkvilleMainFragment)

    fun toReviewsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_reviewsFragment)

    fun toContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_contactFragment)

    fun toBuyNav(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_buy_nav)

    fun toSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsFragment)

    /**
     * launchMode is only stored here; it goes into a Bundle under the key "launchMode" when
     * arguments is read.
     */
    fun toAuthenticationActivity(launchMode: AuthenticationActivity.StartMode): NavDirections =
        ActionMoreFragmentToAuthenticationActivity(launchMode)

    /**
     * The parameter name is used as is, and the value is carried under the Bundle key
     * "PromosFragment.ARG_PROMOS_GROUP".
     */
    fun toWhatsHotFragment(PromosFragmentARGPROMOSGROUP: PromosGroup): NavDirections =
        ActionMoreFragmentToWhatsHotFragment(PromosFragmentARGPROMOSGROUP)
  }

  private class ActionMoreFragmentToAuthenticationActivity(
    private val launchMode: AuthenticationActivity.StartMode,
  ) : NavDirections {
    /**
     * Which navigation graph action runs; the Bundle from arguments travels with it.
     */
    public override val actionId: Int = R.id.action_moreFragment_to_authenticationActivity

    public override val arguments: Bundle
      /**
       * Each cast runs only after isAssignableFrom has confirmed that the declared type implements
       * that interface.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is made on every access, so changing a returned Bundle does not affect
        // later reads.
        val result = Bundle()
        // The check uses the declared class, not the runtime instance. Parcelable is tried first,
        // so a type implementing both is parcelled.
        if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
          result.putParcelable("launchMode", this.launchMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
          result.putSerializable("launchMode", this.launchMode as Serializable)
        } else {
          // Java enums implement Serializable and so take the branch above; this throws only for
          // types that implement neither interface.
          throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing javaClass, not using is, makes any other class unequal even if it carries the
      // same value.
      if (other?.javaClass != javaClass) return false

      other as ActionMoreFragmentToAuthenticationActivity
      // launchMode is the only field that takes part in equality.
      if (launchMode != other.launchMode) return false

      return true
    }

    public override fun hashCode(): Int {
      // Hashes the same single field that equals compares, keeping the two consistent.
      return launchMode.hashCode()
    }

    public override fun toString(): String {
      return "ActionMoreFragmentToAuthenticationActivity(launchMode=${launchMode})"
    }
  }

  /**
   * Has the same shape as the authentication action, but it carries a PromosGroup.
   */
  private class ActionMoreFragmentToWhatsHotFragment(
    private val PromosFragmentARGPROMOSGROUP: PromosGroup,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_moreFragment_to_whatsHotFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PromosGroup::class.java)) {
          // Whatever reads this Bundle must use this exact key string, dot included.
          result.putParcelable("PromosFragment.ARG_PROMOS_GROUP", this.PromosFragmentARGPROMOSGROUP as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PromosGroup::class.java)) {
          result.putSerializable("PromosFragment.ARG_PROMOS_GROUP", this.PromosFragmentARGPROMOSGROUP as Serializable)
        } else {
          throw UnsupportedOperationException(PromosGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // As above, directions of any other class are never equal to this one.
      if (other?.javaClass != javaClass) return false

      other as ActionMoreFragmentToWhatsHotFragment
      if (PromosFragmentARGPROMOSGROUP != other.PromosFragmentARGPROMOSGROUP) return false

      return true
    }

    public override fun hashCode(): Int {
      // Equal groups give equal hashes, matching equals.
      return PromosFragmentARGPROMOSGROUP.hashCode()
    }

    public override fun toString(): String {
      return "ActionMoreFragmentToWhatsHotFragment(PromosFragmentARGPROMOSGROUP=${PromosFragmentARGPROMOSGROUP})"
    }
  }
}
