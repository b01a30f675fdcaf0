/*
 * Holds a country sort order and builds one CountryEntity comparator from it when the object is
 * constructed. Each (key, flag) pair becomes an ascending comparator if the flag is true and a
 * descending one otherwise. The comparators are chained so earlier pairs decide first. Because the
 * comparator is a body property, data-class equals and hashCode ignore it.
 */
package app.search

import app.model3.CountryEntity
import app.model3.LookupKey

data class FindCountriesParam(val sortOrder: List<Pair<LookupKey, Boolean>> = emptyList()) {
    /**
     * This is null when sortOrder is empty. For example, [(NAME,true),(ID,false)] sorts by name
     * ascending and breaks ties by id descending.
     */
    val comparator =
        sortOrder
            .map { if (it.second) AscendingCountryComparator(it) else DescendingCountryComparator(it) }
            .let { comparators ->
                comparators.reduceOrNull { acc, comparator ->
                    acc.then(comparator)
                }
            }

    /**
     * Both whens are expressions, so each must cover every LookupKey and a new key fails to
     * compile until it is added to both.
     */
    class AscendingCountryComparator(private val order: Pair<LookupKey, Boolean>) : Comparator<CountryEntity> {
        override fun compare(left: CountryEntity, right: CountryEntity): Int = compareValues(
            when (order.first) {
                LookupKey.ID -> left.id
                LookupKey.NAME -> left.name
            },
            when (order.first) {
                LookupKey.ID -> right.id
                LookupKey.NAME -> right.name
            },
        )
    }

    /**
     * This swaps left and right, so it inverts the ascending comparison.
     */
    class DescendingCountryComparator(private val order: Pair<LookupKey, Boolean>) : Comparator<CountryEntity> {
        override fun compare(left: CountryEntity, right: CountryEntity): Int = compareValues(
            when (order.first) {
                LookupKey.ID -> right.id
                LookupKey.NAME -> right.name
            },
            when (order.first) {
                LookupKey.ID -> left.id
                LookupKey.NAME -> left.name
            },
        )
    }
}
