/*
 * Builds the navigation directions used to leave the Perkville main screen for five destinations.
 * The constructor and the argument-carrying classes are private, so callers obtain directions only
 * through the companion factories. The perks, invite and redeem actions hold their values and pack
 * them into a fresh Bundle each time arguments is read. The vouchers and subscribe actions carry
 * only an action id.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.model.PKVEntity
import com.weldaza.fma.model.Perk
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class PerkvilleMainFragmentDirections private constructor() {
  /**
   * Carries the perks array to the perks screen under the "perks" key, which is the key
   * PerkvillePerksFragmentArgs.fromBundle reads back.
   */
  private class ToPerkvillePerksAction(
    private val perks: Array<Perk>,
  ) : NavDirections {
    override val actionId: Int = R.id.action_perkvilleMainFragment_to_perkvillePerksFragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not seen by
     * later reads.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putParcelableArray("perks", this.perks as Array<Parcelable>)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToPerkvillePerksAction) return false

      if (perks != other.perks) return false
      return true
    }

    /**
     * The hash is taken from the array elements, so two actions whose arrays hold equal perks hash
     * alike even when the arrays are distinct objects.
     */
    override fun hashCode(): Int {
      var result = perks.contentHashCode()
      return result
    }

    /**
     * contentToString prints the perks themselves, not the array's identity.
     */
    override fun toString(): String = "ActionPerkvilleMainFragmentToPerkvillePerksFragment(perks=${perks.contentToString()})"
  }

  /**
   * Carries the same "perks" argument as the perks action but targets the invite screen.
   */
  private class ToPerkvilleInviteAction(
    private val perks: Array<Perk>,
  ) : NavDirections {
    override val actionId: Int = R.id.action_perkvilleMainFragment_to_perkvilleInviteFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putParcelableArray("perks", this.perks as Array<Parcelable>)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToPerkvilleInviteAction) return false

      if (perks != other.perks) return false
      return true
    }

    override fun hashCode(): Int {
      var result = perks.contentHashCode()
      return result
    }

    override fun toString(): String = "ActionPerkvilleMainFragmentToPerkvilleInviteFragment(perks=${perks.contentToString()})"
  }

  /**
   * Carries the perks array together with the user entity the redeem screen needs.
   */
  private class ToPerkvilleRedeemAction(
    private val perks: Array<Perk>,
    private val userEntity: PKVEntity,
  ) : NavDirections {
    override val actionId: Int = R.id.action_perkvilleMainFragment_to_perkvilleRedeemFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putParcelableArray("perks", this.perks as Array<Parcelable>)
        // The entity's type is checked when arguments is read. Parcelable wins over Serializable,
        // and if PKVEntity is neither, reading arguments throws rather than constructing the
        // action.
        if (Parcelable::class.java.isAssignableFrom(PKVEntity::class.java)) {
          result.putParcelable("userEntity", this.userEntity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PKVEntity::class.java)) {
          result.putSerializable("userEntity", this.userEntity as Serializable)
        } else {
          throw UnsupportedOperationException(PKVEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToPerkvilleRedeemAction) return false

      if (perks != other.perks) return false
      if (userEntity != other.userEntity) return false
      return true
    }

    override fun hashCode(): Int {
      var result = perks.contentHashCode()
      // The two hashes are combined with a multiplier of 31. For example, a perks hash of 7 and an
      // entity hash of 3 give 31 * 7 + 3 = 220.
      result = 31 * result + userEntity.hashCode()
      return result
    }

    override fun toString(): String = "ActionPerkvilleMainFragmentToPerkvilleRedeemFragment(perks=${perks.contentToString()}, userEntity=${userEntity})"
  }

  /**
   * Each call returns a new directions object. The vouchers and subscribe factories produce
   * directions with no arguments.
   */
  companion object {
    fun toPerkvillePerksAction(perks: Array<Perk>): NavDirections = ToPerkvillePerksAction(perks)

    fun toPerkvilleInviteAction(perks: Array<Perk>): NavDirections = ToPerkvilleInviteAction(perks)

    fun toPerkvilleRedeemAction(perks: Array<Perk>, userEntity: PKVEntity): NavDirections =
        ToPerkvilleRedeemAction(perks, userEntity)

    fun toPerkvilleVouchersAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_perkvilleMainFragment_to_perkvilleVouchersFragment)

    fun toPerkvilleSubscribeAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_perkvilleMainFragment_to_perkvilleSubscribeFragment)
  }
}
