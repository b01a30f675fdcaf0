/*
 * Holds a country and a province sort order, and builds one StateEntity comparator from the order
 * when the object is constructed. Each (field, flag) pair becomes an ascending comparator if the
 * flag is true and a descending one otherwise. The comparators are chained with then, so later
 * pairs only break ties. The country plays no part in the comparator, and data-class equality
 * ignores the comparator.
 */
package app.search

import app.model3.CountryEntity
import app.model3.ProvinceSortField
import app.model3.StateEntity

data class FindProvincesParam(val country: CountryEntity, val sortOrder: List<Pair<ProvinceSortField, Boolean>> = emptyList()) {
    /**
     * This is null for an empty sortOrder. For example, [(ID,false)] orders id 9 before id 4.
     */
    val comparator =
        sortOrder
            .map { if (it.second) AscendingProvinceComparator(it) else DescendingProvinceComparator(it) }
            .let { comparators ->
                comparators.reduceOrNull { acc, comparator ->
                    acc.then(comparator)
                }
            }

    /**
     * Both whens must cover every ProvinceSortField because they are used as expressions.
     */
    class AscendingProvinceComparator(private val order: Pair<ProvinceSortField, Boolean>) : Comparator<StateEntity> {
        override fun compare(left: StateEntity, right: StateEntity): Int = compareValues(
            when (order.first) {
                ProvinceSortField.ID -> left.id
                ProvinceSortField.NAME -> left.name
            },
            when (order.first) {
                ProvinceSortField.ID -> right.id
                ProvinceSortField.NAME -> right.name
            },
        )
    }

    /**
     * Reversing the arguments to compareValues turns the ascending result into a descending one.
     */
    class DescendingProvinceComparator(private val order: Pair<ProvinceSortField, Boolean>) : Comparator<StateEntity> {
        override fun compare(left: StateEntity, right: StateEntity): Int = compareValues(
            when (order.first) {
                ProvinceSortField.ID -> right.id
                ProvinceSortField.NAME -> right.name
            },
            when (order.first) {
                ProvinceSortField.ID -> left.id
                ProvinceSortField.NAME -> left.name
            },
        )
    }
}
