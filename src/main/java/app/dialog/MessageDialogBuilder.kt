/*
 * Builds an AlertDialog whose custom title holds an optional title text, a coloured header band
 * with a FontAwesome icon, and an optional button. The fluent setters only store values in private
 * fields. create() reads them once: it first applies defaults based on the type, then inflates the
 * layout, configures it, passes its root to setCustomTitle and calls the base create(). Setters
 * therefore have to be called before create(). The button appears only when a listener is set, and
 * a click reports the dialog to that listener.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.binding2.DialogLayoutBinding
import app.theme2.getThemeColor
import app.ui.BaseDialogBuilder
import app.util.ColorUtils
import com.weldaza.horizonfitnesscenter.R
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import java.util.Locale

class MessageDialogBuilder(private val context: Context) : BaseDialogBuilder(context) {

    private var title: CharSequence? = null
    private var canceledOnTouchOutside: Boolean = false
    private var buttonListener: ButtonListener? = null

    @ColorInt
    private var titleBackgroundColor: Int = 0

    @ColorRes
    private var iconColorRes: Int = 0

    private var titleIcon: FontAwesomeIcons? = null
    private var titleIconDescription: String? = null
    private var type: DialogType = DialogType.DEFAULT

    override fun create(): androidx.appcompat.app.AlertDialog {
        val binding = DialogLayoutBinding.inflate(LayoutInflater.from(context), null, false)
        // The type defaults go through the builder's own setters, so they stay in its fields after
        // create(). For success, error and warning the background colour is always overwritten,
        // but an icon is supplied only when none was set. Error supplies no icon description.
        // Custom keeps every value as set. Default clears the icon, which hides the header band
        // further down.
        when (type) {
            DialogType.SUCCESS_DIALOG -> {
                setTitleBackgroundColor(ContextCompat.getColor(context, R.color.successAction))
                if (titleIcon == null) {
                    setTitleIcon(FontAwesomeIcons.fa_check_circle)
                    setTitleIconDescription(getContext().getString(R.string.check_mark_icon_description))
                }
            }
            DialogType.ERROR_DIALOG -> {
                setTitleBackgroundColor(ContextCompat.getColor(context, R.color.cancelAction))
                if (titleIcon == null) {
                    setTitleIcon(FontAwesomeIcons.fa_ban)
                }
            }
            DialogType.WARNING_DIALOG -> {
                setTitleBackgroundColor(ContextCompat.getColor(context, R.color.neutralAction))
                if (titleIcon == null) {
                    setTitleIcon(FontAwesomeIcons.fa_warning)
                    setTitleIconDescription(getContext().getString(R.string.alert_icon_description))
                }
            }
            DialogType.CUSTOM_DIALOG -> Unit
            else -> setTitleIcon(null)
        }

        // Text color contrasts with the title background unless a color resource is set
        var contrastingColor = ColorUtils.getContrastingTextColor(titleBackgroundColor)
        // A non-zero colour resource id replaces the computed contrast colour. That colour is used
        // for both the icon text and the share button text.
        if (iconColorRes != 0) {
            contrastingColor = ContextCompat.getColor(context, iconColorRes)
        }

        // A null title hides the title view instead of showing it empty.
        binding.titleView.visibility = if (title != null) View.VISIBLE else View.GONE
        binding.titleView.text = title
        binding.titleIconView.setTextColor(contrastingColor)
        binding.iconographyLayout.setBackgroundColor(titleBackgroundColor)
        // With an icon, the band is shown and the share button takes the icon's colour. Without
        // one, the band is removed and the button falls back to the theme's primaryTextColor
        // attribute.
        if (titleIcon != null) {
            binding.iconographyLayout.visibility = View.VISIBLE
            binding.shareButton.setTextColor(contrastingColor)
            if (titleIcon != null) {
                // Builds the braced icon token, in the form Iconify reads inside text, from the
                // icon's key.
                binding.titleIconView.text = String.format(Locale.getDefault(), "{%1\$s}", titleIcon!!.key())
            }
            if (titleIconDescription != null) {
                // The description is applied only when one was given, so an error dialog with its
                // default icon gets none.
                binding.titleIconView.contentDescription = titleIconDescription
            }
        } else {
            binding.iconographyLayout.visibility = View.GONE
            binding.shareButton.setTextColor(context.getThemeColor(R.attr.primaryTextColor))
        }
        setCustomTitle(binding.root)

        // The click listener is attached after the base create() because the handler needs the
        // finished dialog instance.
        val dialog = super.create()
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside)

        if (buttonListener != null) {
            binding.shareButton.visibility = View.VISIBLE
            // The click only notifies the listener; this code does not dismiss the dialog.
            binding.shareButton.setOnClickListener { v -> notifyButtonClicked(this, dialog, v) }
        } else {
            binding.shareButton.visibility = View.GONE
        }

        return dialog
    }


    /**
     * Reads the builder's listener at click time rather than at create(). A listener cleared
     * afterwards is therefore skipped by the safe call.
     */
    private fun notifyButtonClicked(builder: MessageDialogBuilder,
                                    dialog: androidx.appcompat.app.AlertDialog,
                                    view: View) {
        builder.buttonListener?.onClick(dialog)
    }


    /**
     * Sets whether the dialog should cancel on an outside touch. Defaults to FALSE
     *
     * @param canceledOnTouchOutside - Set to TRUE if the user can cancel the dialog by touching
     * outside the bounds.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): MessageDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    /**
     * Listener for the share button
     *
     * @param shareButtonListener - set the listener to handle the share action. Note if this
     * listener is set the button will automatically show up in the "shareButton" on the layout.
     */
    fun setButtonListener(shareButtonListener: ButtonListener?): MessageDialogBuilder {
        this.buttonListener = shareButtonListener
        return this
    }

    override fun setTitle(titleId: Int): MessageDialogBuilder {
        // The string is resolved immediately from the context, replacing any title set earlier.
        title = context.getString(titleId)
        return this
    }

    override fun setTitle(title: CharSequence?): MessageDialogBuilder {
        this.title = title
        return this
    }

    /**
     * Override the background color of the title icon.
     *
     * NOTE: Unless an icon color resource is set, the icon color is chosen to contrast
     * with this background color.
     *
     * @param titleBackgroundColor, the int value of the RGB color code.
     */
    fun setTitleBackgroundColor(@ColorInt titleBackgroundColor: Int): MessageDialogBuilder {
        this.titleBackgroundColor = titleBackgroundColor
        return this
    }

    fun setTitleIcon(titleIcon: FontAwesomeIcons?): MessageDialogBuilder {
        this.titleIcon = titleIcon
        return this
    }

    fun setTitleIconDescription(titleIconDescription: String): MessageDialogBuilder {
        this.titleIconDescription = titleIconDescription
        return this
    }

    /**
     * The type takes effect only in create(). For success, error or warning it replaces any
     * background colour set before.
     */
    fun setType(type: DialogType): MessageDialogBuilder {
        this.type = type
        return this
    }

    /**
     * Receives the dialog when the share button is clicked.
     */
    interface ButtonListener {
        fun onClick(dialog: DialogInterface)
    }

    /**
     * Selects the header defaults that create() applies.
     */
    enum class DialogType {
        SUCCESS_DIALOG,
        WARNING_DIALOG,
        ERROR_DIALOG,
        CUSTOM_DIALOG,
        DEFAULT
    }
}
