package com.weldaza.fma.feature.common.view

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding2.EmptyViewBinding
import com.weldaza.horizonfitnesscenter.R
import graphics.tintAll
import app.theme2.getTintedDrawable

/**
 * Show tint empty view
 * @receiver View to which to be shown
 * @param header String
 * @param subHeader String
 * @param iconResource Int
 */
fun EmptyViewBinding.showEmptyState(header: String,
                                    subHeader: String,
                                    @DrawableRes iconResource: Int)
{
    val context = root.context

    val drawable = context.getTintedDrawable(
        ContextCompat.getColor(root.context, R.color.aurora_neutral_2),
        iconResource
    )
    emptyActionButton.visibility = View.GONE
    emptyIcon.setImageDrawable(drawable)
    emptyHeader.text = header
    emptySubHeader.visibility = if (subHeader.isNotBlank()) View.VISIBLE else View.GONE
    emptySubHeader.text = subHeader
    refreshButton.visibility = View.GONE
}

/**
 * Show tint empty view with optional action button text
 * @receiver EmptyViewBinding
 * @param header String
 * @param subHeader String
 * @param iconResource Int
 * @param buttonActionText String?
 * @param buttonAction Function1<View, Unit>?
 */
fun EmptyViewBinding.showEmptyStateWithAction(
    header: String,
    subHeader: String,
    @DrawableRes iconResource: Int,
    buttonActionText: String? = null,
    buttonAction: ((View) -> Unit)? = null
) {
    val context = root.context

    val drawable = context.getTintedDrawable(
        ContextCompat.getColor(root.context, R.color.aurora_neutral_2),
        iconResource
    )
    emptyActionButton.visibility = if (buttonAction != null) View.VISIBLE else View.GONE
    emptyActionButton.text = buttonActionText
    emptyActionButton.setDebouncedClickAction { buttonAction?.invoke(this) }
    emptyIcon.setImageDrawable(drawable)
    emptyHeader.text = header
    emptySubHeader.visibility = if (subHeader.isNotBlank()) View.VISIBLE else View.GONE
    emptySubHeader.text = subHeader
    refreshButton.visibility = View.GONE
}

/**
 * Show tint error view
 * @receiver EmptyViewBinding
 * @param header String
 * @param subHeader String
 * @param refreshAction Function1<View, Unit>
 */
fun EmptyViewBinding.showErrorState(header: String,
                                    subHeader: String,
                                    refreshAction: ((View) -> Unit))
{
    val context = root.context

    val drawable = context.getTintedDrawable(ContextCompat.getColor(root.context, R.color.aurora_neutral_2), R.drawable.ic_error)

    emptyIcon.setImageDrawable(drawable)
    emptyHeader.text = header
    emptySubHeader.visibility = if(subHeader.isNotBlank()) View.VISIBLE else View.GONE
    emptySubHeader.text = subHeader
    emptyActionButton.visibility = View.GONE

    refreshButton.visibility = View.VISIBLE
    refreshButton.compoundDrawables.tintAll(context, R.attr.brandColorSecondary)
    refreshButton.setDebouncedClickAction{ refreshAction.invoke(this) }
}
