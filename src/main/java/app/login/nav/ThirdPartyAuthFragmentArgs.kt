/*
 * Carries the third-party auth screen's two required arguments, an OpenIdProvider and a title, to
 * and from a Bundle. toBundle writes them under the keys openIdProvider and title, and fromBundle
 * reads those same keys back. fromBundle throws IllegalArgumentException when either key is
 * missing or holds null. equals, hashCode and toString all use both fields, so two instances with
 * equal fields compare and hash alike.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mindbodyonline.connect.utils.OpenIdProvider
import java.io.Serializable

public class ThirdPartyAuthFragmentArgs(
  public val openIdProvider: OpenIdProvider,
  public val title: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a provider type implementing both is stored
    // with putParcelable. A type implementing neither fails here at call time.
    if (Parcelable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
      result.putParcelable("openIdProvider", this.openIdProvider as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
      result.putSerializable("openIdProvider", this.openIdProvider as Serializable)
    } else {
      throw UnsupportedOperationException(OpenIdProvider::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("title", this.title)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThirdPartyAuthFragmentArgs) return false

    if (openIdProvider != other.openIdProvider) return false
    if (title != other.title) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = openIdProvider.hashCode()
    // Standard 31-multiplier mix: a provider hash of 2 and a title hash of 5 give 31 * 2 + 5 = 67.
    result = 31 * result + title.hashCode()
    return result
  }

  public override fun toString(): String =
      "ThirdPartyAuthFragmentArgs(openIdProvider=$openIdProvider, title=$title)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ThirdPartyAuthFragmentArgs {
      // Set before any read so that Parcelable values are unmarshalled with this class's loader.
      bundle.setClassLoader(ThirdPartyAuthFragmentArgs::class.java.classLoader)
      val __openIdProvider : OpenIdProvider?
      if (bundle.containsKey("openIdProvider")) {
        if (Parcelable::class.java.isAssignableFrom(OpenIdProvider::class.java) ||
            Serializable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          __openIdProvider = bundle.get("openIdProvider") as OpenIdProvider?
        } else {
          throw UnsupportedOperationException(OpenIdProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected just as a missing key is, with a
        // different message.
        if (__openIdProvider == null) {
          throw IllegalArgumentException(
              "Argument \"openIdProvider\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"openIdProvider\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException(
              "Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return ThirdPartyAuthFragmentArgs(__openIdProvider, __title)
    }
  }
}
