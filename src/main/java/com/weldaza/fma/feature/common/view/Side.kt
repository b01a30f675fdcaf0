package com.weldaza.fma.feature.common.view

// Which side(s) of an item view an offset applies to.
enum class Side {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
    ALL
}
