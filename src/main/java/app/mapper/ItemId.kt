package app.mapper

import app.model3.Tab

/** An ID for a tab, derived from its hash code. */
fun Tab.itemsId(): Long = this.hashCode().toLong()
