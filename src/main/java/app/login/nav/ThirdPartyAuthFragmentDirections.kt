/*
 * Builds the navigation action from the third-party auth screen to its error dialog. toErrorDialog
 * wraps two Int arguments and a retry Bundle in a private NavDirections, whose action id and
 * argument Bundle are then read by the navigation component.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

public class ThirdPartyAuthFragmentDirections private constructor() {
  private data class ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment(
    public val dialogTitle: Int,
    public val dialogMessage: Int,
    public val retryArgs: Bundle
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_thirdPartyAuthFragment_to_thirdPartyAuthErrorDialogFragment

    /**
     * Rebuilt on each read under the keys dialogTitle, dialogMessage and retryArgs. The retry
     * Bundle is nested with putParcelable, since Bundle implements Parcelable and that branch is
     * checked first.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("dialogTitle", this.dialogTitle)
        result.putInt("dialogMessage", this.dialogMessage)
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putParcelable("retryArgs", this.retryArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putSerializable("retryArgs", this.retryArgs as Serializable)
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Returns the private action type only as NavDirections, so callers reach it only through this
     * method.
     */
    public fun toErrorDialog(
      dialogTitle: Int,
      dialogMessage: Int,
      retryArgs: Bundle
    ): NavDirections =
        ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment(dialogTitle, dialogMessage,
            retryArgs)
  }
}
