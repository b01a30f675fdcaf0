/*
 * Result holding a drawable, its request and metadata, typed as an AppToolbarDataBinding.
 */
package app.request2

import android.graphics.drawable.Drawable

data class SuccessResult(
    override val drawable: Drawable,
    override val request: ToolbarBinding,
    val metadata: AppToolbarDataBinding.Metadata,
) : AppToolbarDataBinding()
