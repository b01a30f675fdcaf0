/*
 * Maps a category state to a checkout category action, using a localized default label when no
 * category is set.
 */
package app.autopay

import android.content.Context
import app.model3.CategoryState
import checkout.action.CategoryAction
import com.weldaza.horizonfitnesscenter.R

fun CategoryState.toCategory(context: Context): CategoryAction {
  return when (this) {
    is CategoryState.NoCategory -> {
      // NoCategory has no name, so the label comes from resources.
      val str = context.getString(R.string.pos_autopay_category)
      CategoryAction(str)
    }
    is CategoryState.SiteCategory -> {
      CategoryAction(this.name)
    }
  }
}
