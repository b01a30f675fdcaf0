/*
 * Theme colors written as ARGB hex, each fully opaque with alpha FF.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val lightGray = Color(0xFFCBCBCB)
val mediumGray = Color(0xFFD9D9D9)
val darkGray = Color(0xFF5A5E66)
val paleBlue = Color(0xFFE3E3E3)
val white = Color(0xFFFFFFFF)
val slate = Color(0xFF54575F)
val steelBlue = Color(0xFF696C74)
