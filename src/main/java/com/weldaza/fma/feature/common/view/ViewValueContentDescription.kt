package com.weldaza.fma.feature.common.view

/**
 * Generic container for setting text values and their associated content descriptions.
 *
 * @property textValue the values that will be displayed on the UI.
 * @property contentDescription the description that will be generically read and
 * announced by assistive technology like TalkBack.
 */
data class ViewValueContentDescription(
    val textValue: String,
    val contentDescription: String
)
