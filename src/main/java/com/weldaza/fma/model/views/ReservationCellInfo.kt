/*
 * Holds four mutable values: three nullable strings and a flag.
 */
package com.weldaza.fma.model.views

/**
 * Every parameter has a default, so no-argument construction works.
 */
data class ReservationCellInfo(
    var title: String? = null,
    var text: String? = null,
    var textDescription: String? = null,
    var isShowArrow: Boolean = false
)
