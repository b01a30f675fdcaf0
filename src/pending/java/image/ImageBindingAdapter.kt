package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import imaging.ImageLoader

/** Data-binding adapters that load remote images into [ImageView]s. */
object ImageBindingAdapter {

    private const val CIRCLE_CROP = "circleCrop"
    private const val CENTER_CROP = "centerCrop"
    private const val PROFILE_INITIALS = "profileInitials"

    /**
     * Loads [url] into [view]. [transform] is one of "circleCrop", "centerCrop" or "profileInitials" (circle-cropped
     * picture, falling back to a drawing of [initials]); [size] is the requested size in dp.
     */
    @JvmStatic
    @JvmOverloads
    @BindingAdapter(value = ["imageUrl", "initials", "transform", "placeholder", "size"], requireAll = false)
    fun loadImage(
        view: ImageView,
        url: String?,
        initials: String?,
        transform: String? = null,
        placeholder: Drawable? = null,
        size: Int? = null,
    ) {
        val context = view.context
        var request = ImageLoader.with(context).load(url)
        if (initials != null) request = request.loadInitials(context, initials)
        if (placeholder != null) request = request.placeholder(placeholder)
        when (transform) {
            CIRCLE_CROP, PROFILE_INITIALS -> request = request.circleCrop()
            CENTER_CROP -> request = request.centerCrop()
        }
        if (size != null) {
            val px = (size * context.resources.displayMetrics.density).toInt()
            request = request.override(px)
        }
        request.into(view)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
    fun setImageUrl(view: ImageView, url: String?, placeholder: Drawable?) =
        loadImage(view, url, null, null, placeholder, null)

    @JvmStatic
    @BindingAdapter(value = ["profileImageUrl", "initials", "transform", "placeholder", "size"], requireAll = false)
    fun setProfileImage(
        view: ImageView,
        url: String?,
        initials: String?,
        transform: String?,
        placeholder: Drawable?,
        size: Int?,
    ) = loadImage(view, url, initials, transform ?: PROFILE_INITIALS, placeholder, size)
}
