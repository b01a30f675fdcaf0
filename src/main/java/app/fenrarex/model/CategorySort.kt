/*
 * Builds comparators for aggregate categories from a sort key and a flag that picks ascending
 * order.
 */
package app.fenrarex.model

/**
 * NAME compares by the category name and COUNT by the count; the comparators cast the result to
 * Comparable<Any?>.
 */
fun SortKey.sortValue(entity: AggregateVideoCategoryEntity): Comparable<*> =
    when (this) {
        SortKey.NAME -> entity.categoryEntity.name
        SortKey.COUNT -> entity.count
    }

fun Pair<SortKey, Boolean>.comparatorFor(): Comparator<in AggregateVideoCategoryEntity> =
    if (second) {
        Comparator { a, b ->
            @Suppress("UNCHECKED_CAST")
            val va = first.sortValue(a) as Comparable<Any?>
            @Suppress("UNCHECKED_CAST")
            val vb = first.sortValue(b) as Comparable<Any?>
            compareValues(va, vb)
        }
    } else {
        // Descending order comes from swapping a and b, so counts 3 and 5 sort as 5, then 3.
        Comparator { a, b ->
            @Suppress("UNCHECKED_CAST")
            val va = first.sortValue(b) as Comparable<Any?>
            @Suppress("UNCHECKED_CAST")
            val vb = first.sortValue(a) as Comparable<Any?>
            compareValues(va, vb)
        }
    }
