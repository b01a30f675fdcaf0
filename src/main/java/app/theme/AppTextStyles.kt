/*
 * Shared Compose text styles that vary size and weight, and only mediumTextStyle sets a color.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val smallTextStyle =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
    )

val mediumBoldTextStyle =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )

val largeBoldTextStyle =
    TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )

/**
 * This takes steelBlue from Colors.kt, while the other styles leave color unspecified.
 */
val mediumTextStyle =
    TextStyle(
        color = steelBlue,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
    )
