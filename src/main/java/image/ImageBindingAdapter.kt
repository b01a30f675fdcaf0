package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import imaging.ImageLoader

/** Data-binding adapters that load remote images into [ImageView]s. */
object ImageBindingAdapter {

    private const val PROFILE_INITIALS = "profileInitials"

    /**
     * Loads [url] into [view], showing a drawing of [initials] until it arrives. [transform] ("circleCrop", "centerCrop",
     * "profileInitials"), [placeholder] and [size] (dp) are the layouts' display hints; the pictures are shown as sent.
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
        if (initials != null) request = request.placeholder(context, initials)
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
