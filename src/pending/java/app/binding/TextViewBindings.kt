package app.binding

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("textAppearanceCompat")
fun TextView.setTextAppearanceCompat(style: Int?) {
    if (style != null) TextViewCompat.setTextAppearance(this, style)
}

@BindingAdapter("drawableTint")
fun TextView.setDrawableTint(colorRes: Int?) {
    TextViewCompat.setCompoundDrawableTintList(
        this,
        colorRes?.let { ContextCompat.getColorStateList(context, it) }
    )
}

@BindingAdapter("drawableEnd")
fun TextView.setDrawableEnd(drawable: Drawable?) {
    val drawables = TextViewCompat.getCompoundDrawablesRelative(this)
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, drawables[0], drawables[1], drawable, drawables[3])
}
