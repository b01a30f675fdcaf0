package text.util

import android.text.Editable

/**
 * Trims leading and trailing whitespace from the Editable text in place.
 */
fun Editable.trim() {
  val trimmed = toString().trim()
  clear()
  append(trimmed)
}
