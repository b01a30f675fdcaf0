/*
 * Selects the adapter position a decoration targets: an explicit position, or the first or last
 * item, resolved when offsets are computed.
 */
package com.weldaza.fma.feature.common.view

sealed class ItemIndex {
    data class PositionIndex(val position: Int) : ItemIndex() {
        override fun toString(): String {
            return "Index(position=$position)"
        }
    }

    object FirstIndex : ItemIndex()
    object LastIndex : ItemIndex()
}
