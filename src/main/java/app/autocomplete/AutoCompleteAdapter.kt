/*
 * Backs an AutoCompleteTextView with a list of suggestions that is filtered, shown and checked.
 * The adapter keeps two lists: visibleItems is the source that filtering and validation read, and
 * items holds the current filter result that the dropdown shows. updateItems replaces the source
 * under a lock. The lazily built filter reads a locked snapshot of it and publishes matches back
 * into items. The Validator methods accept only exact display strings. fixText asks the filter for
 * a best match and reports its value through afterValidationAutoFix.
 */
package app.autocomplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import java.util.Locale
import similarity.DefaultSimilarityMatcher
import similarity.SimilarityMatcher

class AutoCompleteAdapter<T : Any>(
    private val layoutInflater: LayoutInflater,
    @param:LayoutRes private val layoutResource: Int,
    @param:IdRes private val textViewResourceId: Int = 0,
    private val items: MutableList<SuggestionItem<T>> = mutableListOf(),
    filterSimilarityMatcher: SimilarityMatcher<Double>? = DefaultSimilarityMatcher(),
    filterSimilarityThreshold: Double = 0.7,
    private val afterValidationAutoFix: (T?) -> Unit = {},
): BaseAdapter(), Filterable, AutoCompleteTextView.Validator {

    class SuggestionItem<T>(
        val item: T,
        val displayString: String,
        val matchingStrings: List<String>,
    ) {
        /**
         * Built once per item with the device's default locale, so a later locale change does not
         * update it.
         */
        val upperMatchingStrings = matchingStrings.map { it.uppercase(Locale.getDefault()) }

        /**
         * upperMatchingStrings is left out because it is derived from matchingStrings, so
         * comparing the other three fields is enough.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuggestionItem<*>) return false

            if (this.item != other.item) return false
            if (this.displayString != other.displayString) return false
            if (this.matchingStrings != other.matchingStrings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            result = 31 * result + displayString.hashCode()
            result = 31 * result + matchingStrings.hashCode()
            return result
        }

        override fun toString() = displayString.toString()
    }

    private val lock = Any()

    // Starts as a copy of the constructor's items, so the dropdown list can later be cleared by
    // filtering without losing the source.
    private val visibleItems = mutableListOf<SuggestionItem<T>>().apply {
        addAll(items)
    }

    // The matcher decides the filter type: with no matcher an OriginalValuesFilter is used, and
    // otherwise a ThresholdFilter keeps results at or above filterSimilarityThreshold. Both copy
    // the source under the lock, because filtering can run off the main thread while updateItems
    // writes to it.
    val filterDelegate by lazy {
        when (filterSimilarityMatcher) {
            null -> {
                OriginalValuesFilter(
                    getOriginalValues = { synchronized(lock) { visibleItems.toList() } },
                ) { results ->
                    items.clear()
                    items.addAll(results.map { it.item })
                    // A non-empty result refreshes the dropdown, while an empty one invalidates
                    // it.
                    if (results.isNotEmpty()) {
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }
            }
            else -> ThresholdFilter(
                matcher = filterSimilarityMatcher,
                threshold = filterSimilarityThreshold,
                getOriginalValues = { synchronized(lock) { visibleItems.toList() } },
            ) { results ->
                items.clear()
                items.addAll(results.map { it.item })
                if (results.isNotEmpty()) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        val result: View

        val view: View = convertView ?: layoutInflater.inflate(
            layoutResource, parent, false
        )

        // An ID of 0 means the inflated root itself must be the TextView.
        val text: TextView? = if (textViewResourceId == 0) {
            // If no custom field is assigned, assume the whole resource is a TextView
            view as? TextView
        } else {
            // Otherwise, find the TextView field within the layout
            view.findViewById(textViewResourceId)
        }

        if (text == null) {
            throw IllegalStateException("The adapter requires the resource ID to be a TextView")
        } else {
            result = view
        }

        // getItem returns null for an out-of-range position, so the row text is cleared instead of
        // throwing.
        text.text = getItem(position)?.displayString
        return result
    }

    fun updateItems(newItems: Collection<SuggestionItem<T>>) {
        if (this.visibleItems != newItems) {
            // The lock is held only while the list is swapped, so a snapshot never sees it half
            // cleared.
            synchronized(lock) {
                visibleItems.clear()
                visibleItems.addAll(newItems)
            }

            notifyDataSetChanged()
        }
    }

    override fun fixText(invalidText: CharSequence?): CharSequence {
        // The outer item is the matched SuggestionItem, and its own item is the raw value passed
        // to the callback. When nothing matches, the callback gets null and the field gets empty
        // text.
        val bestMatch = filterDelegate.bestMatch(invalidText)?.item
        afterValidationAutoFix(bestMatch?.item)
        return bestMatch?.displayString ?: ""
    }

    // Options from the base class come first. Otherwise the shown display strings are used, or
    // null when the list is empty.
    override fun getAutofillOptions(): Array<CharSequence>? = super.getAutofillOptions() ?: when {
        items.isEmpty() -> null
        else -> items.map { it.displayString }.toTypedArray()
    }

    // The check is exact and case-sensitive, and it runs against the full source list, not the
    // filtered one.
    override fun isValid(text: CharSequence?) =
        visibleItems.map { it.displayString }.contains(text?.toString())

    override fun getFilter(): Filter = filterDelegate

    override fun getItem(position: Int) = items.getOrNull(position)

    override fun getCount() = items.count()

    // IDs are positions, so they change whenever a filter result reorders the list.
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ) = bindView(position, convertView, parent)
}
