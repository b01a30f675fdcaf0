package app.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {

    /** The drawable [drawableRes] tinted with the color resource [colorRes]. */
    @JvmStatic
    fun getTintedDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.also {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, colorRes))
        }

    /** The button drawable of the style [context] is themed with, drawn at the size [sizeRes]. */
    @JvmStatic
    fun getDrawable(context: Context, @DimenRes sizeRes: Int): Drawable = context.sizedDrawable(sizeRes)
}

/**
 * The button drawable (android:button) of the checkbox style this context is themed with, in a layer of the size
 * [sizeRes], e.g. `ContextThemeWrapper(context, R.style.PelmeFenCheckboxStarsSelected).sizedDrawable(R.dimen.x)`.
 */
fun Context.sizedDrawable(@DimenRes sizeRes: Int): Drawable {
    val attrs = obtainStyledAttributes(intArrayOf(android.R.attr.button))
    val button = try {
        attrs.getDrawable(0)
    } finally {
        attrs.recycle()
    } ?: ColorDrawable(0)
    val size = resources.getDimensionPixelSize(sizeRes)
    return LayerDrawable(arrayOf(button)).apply { setLayerSize(0, size, size) }
}
