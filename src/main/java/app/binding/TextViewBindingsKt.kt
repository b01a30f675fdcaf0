/*
 * Binding adapters that style a TextView from layout attributes: tinting its compound drawables
 * with a theme color, swapping one compound drawable, and applying a text appearance.
 */
@file:JvmName("TextViewBindingsKt")

package app.binding

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import app.theme2.getThemeColor

@BindingAdapter("drawableTint")
fun TextView.setDrawableTint(@ColorRes color: Int?) {
    // A null color leaves the existing tints untouched.
    color ?: return
    val tint = context.getThemeColor(color)
    // Only drawables present at this moment are tinted, so one added later, for example by
    // drawableEnd, keeps its own color.
    compoundDrawablesRelative.filterNotNull().forEach { drawable ->
        drawable.setTint(tint)
    }
}

@BindingAdapter("drawableEnd")
fun TextView.setDrawableEnd(drawable: Drawable?) {
    // The array holds left, top, right and bottom; the left, top and bottom drawables are passed
    // back and the new drawable takes the right slot, sized to its intrinsic bounds.
    val compound = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(compound[0], compound[1], drawable, compound[3])
}

@BindingAdapter("textAppearanceCompat")
fun TextView.setTextAppearanceCompat(@StyleRes appearance: Int?) {
    appearance ?: return
    TextViewCompat.setTextAppearance(this, appearance)
}
