/*
 * Produces the directions from migration step one to step two. The same MigrationParam is packed
 * under "param", the key that MigrationStepOneFragmentArgs reads, so the value can be passed along
 * screen to screen.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class MigrationStepOneFragmentDirections private constructor() {
  private data class ActionMigrationStepOneFragmentToMigrationStepTwoFragment(
    val param: MigrationParam
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_migrationStepOneFragment_to_migrationStepTwoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is preferred over Serializable. The choice depends only on the declared type,
        // so the exception branch is reached only when MigrationParam implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putParcelable("param", this.param as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putSerializable("param", this.param as Serializable)
        } else {
          throw UnsupportedOperationException("${MigrationParam::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toMigrationStepTwoFragment(param: MigrationParam): NavDirections =
        ActionMigrationStepOneFragmentToMigrationStepTwoFragment(param)
  }
}
