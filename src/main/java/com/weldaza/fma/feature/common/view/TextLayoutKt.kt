/*
 * Builds StaticLayouts from precomputed text using the settings of an existing Layout or TextView,
 * and checks whether a layout cut any line short with an ellipsis. createStaticLayoutForView reads
 * the view's current attributes and hands them to createStaticLayout. createStaticLayout copies
 * width, alignment, spacing, paint and ellipsized width from the receiver layout. isTextEllipsized
 * waits for layout, then hasEllipsis scans lineRange line by line through isLineEllipsized.
 */
package com.weldaza.fma.feature.common.view

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat

fun Layout.createStaticLayout(
    precomputedText: PrecomputedTextCompat,
    leftIndents: IntArray?,
    rightIndents: IntArray?,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    includeFontPadding: Boolean,
    justificationMode: Int,
    useLineSpacingFromFallbacks: Boolean
): StaticLayout {
    // Geometry and spacing come from the receiver layout, so the new layout wraps at the same
    // width as the existing one.
    val width = width
    val alignment = alignment
    val spacingMultiplier = spacingMultiplier
    val spacingAddition = spacingAdd
    val ellipsizedWidth = ellipsizedWidth
    // From API 23 the builder path applies maxLines and the indents. It also applies the break
    // strategy and hyphenation frequency stored in the precomputed text's params.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val builder = StaticLayout.Builder.obtain(
            precomputedText,
            0,
            precomputedText.length,
            paint,
            width
        )
            .setMaxLines(maxLines)
            .setAlignment(alignment)
            .setBreakStrategy(precomputedText.params.breakStrategy)
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(ellipsizedWidth)
            .setIncludePad(includeFontPadding)
            .setLineSpacing(spacingAddition, spacingMultiplier)
            .setHyphenationFrequency(precomputedText.params.hyphenationFrequency)
            .setIndents(leftIndents, rightIndents)
        // Each later builder option is set only on the API level that provides it; on older levels
        // it keeps the builder default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(justificationMode)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null text direction in the params leaves the builder's default direction in place.
            precomputedText.params.textDirection?.let {
                builder.setTextDirection(it)
            }
        }
        builder.build()
    } else {
        // Before API 23 the constructor takes no maxLines, indents, break strategy, hyphenation,
        // justification or fallback spacing, so those arguments have no effect on this path.
        StaticLayout(
            precomputedText,
            0,
            precomputedText.length,
            paint,
            width,
            alignment,
            spacingMultiplier,
            spacingAddition,
            includeFontPadding,
            ellipsize,
            ellipsizedWidth
        )
    }
}

/**
 * Reads the view's current layout, so the view needs one already. overrideMaxLines defaults to the
 * view's own maxLines.
 */
fun TextView.createStaticLayoutForView(
    precomputedTextCompat: PrecomputedTextCompat,
    overrideMaxLines: Int = maxLines,
    leftIndents: IntArray? = null,
    rightIndents: IntArray? = null
): StaticLayout = layout.createStaticLayout(
    precomputedText = precomputedTextCompat,
    leftIndents = leftIndents,
    rightIndents = rightIndents,
    maxLines = overrideMaxLines,
    ellipsize = ellipsize,
    includeFontPadding = includeFontPadding,
    justificationMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        justificationMode
    } else {
        // The getter does not exist before O; createStaticLayout only uses this value on O and
        // later anyway.
        Layout.JUSTIFICATION_MODE_NONE
    },
    useLineSpacingFromFallbacks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        isFallbackLineSpacing
    } else {
        false
    }
)

suspend fun TextView.isTextEllipsized(): Boolean {
    // The layout is read only after awaitLayout resumes, so the result reflects the laid-out text.
    awaitLayout()
    return layout.hasEllipsis()
}

fun Layout.hasEllipsis(): Boolean {
    return lineRange().run { last >= 0 && if (last == 0) isLineEllipsized(0) else any(::isLineEllipsized) }
}

fun Layout.isLineEllipsized(line: Int): Boolean {
    // Out-of-range lines report false instead of being passed to getEllipsisCount.
    return line in lineRange() && getEllipsisCount(line) > 0
}

fun Layout.lineRange(): IntRange {
    // Inclusive range of valid line indices: lineCount 3 gives 0..2, and lineCount 0 gives the
    // empty range 0..-1.
    return 0..lineCount - 1
}
