/*
 * Counts the values a Compose preview parameter provider yields. countPreviewValues delegates to
 * countValues.
 */
package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

object PreviewParameters {

    fun countValues(provider: PreviewParameterProvider<*>): Int =
        provider.values.count()

    fun countPreviewValues(provider: PreviewParameterProvider<*>): Int =
        countValues(provider)
}
