package text.util

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View

fun SpannedString.applyClickSpan(action: ClickableSpan): SpannableString {
  val spannedAnnotationsList = getSpans(0, length, Annotation::class.java)

  val result = SpannableString(this)

  // Annotated spans from the XML resource.
  spannedAnnotationsList.forEach { annotation ->
    // Check if the annotated key in this XML portion says "link". This is what we need to change.
    if (annotation.key == "link") {
      // Replace the spans.
      result.setSpan(
        action,
        getSpanStart(annotation),
        getSpanEnd(annotation),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
  }
  return result
}

fun SpannedString.applyClickAction(action: (View) -> Unit): SpannableString {
  val clickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) {
      action(widget)
    }
  }
  return applyClickSpan(clickableSpan)
}

fun CharSequence.applyClickActions(action: (View) -> Unit): CharSequence {
  val string = this as? SpannedString
  return string?.applyClickAction(action) ?: this
}
