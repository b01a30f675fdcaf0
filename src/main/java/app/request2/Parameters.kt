/*
 * Immutable map from names to entries, each holding a value and an optional cache key. Builder
 * copies the entries into a mutable map and build() copies them back, so a built Parameters shares
 * no map with its builder. Equality and hashing go by the entries map alone.
 */
package app.request2

class Parameters private constructor(
    private val entries: Map<String, Entry>,
) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    /** Returns the parameters that have a cache key, mapped to their cache keys. */
    @get:JvmName("cacheKeys")
    val cacheKeys: Map<String, String>
        get() = when {
            // Entries with a null cacheKey are dropped, so {a: (1, "k"), b: (2, null)} gives {a:
            // "k"}.
            isEmpty() -> emptyMap()
            else -> entries
                .mapNotNull { (key, entry) -> entry.cacheKey?.let { key to it } }
                .toMap()
        }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Iteration runs over a freshly built list of pairs, not over the map itself.
        return entries.map { it.key to it.value }.iterator()
    }

    fun toBuilder(): Builder = Builder(this)

    override fun equals(other: Any?): Boolean {
        return this === other || other is Parameters && entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()

    fun isEmpty() = entries.isEmpty()

    override fun toString(): String = "Parameters(map=$entries)"

    data class Entry(val value: Any?, val cacheKey: String?)

    class Builder(parameters: Parameters) {

        private val entries = parameters.entries.toMutableMap()

        fun build(): Parameters = Parameters(entries.toMap())
    }

    companion object {
        @JvmField val EMPTY = Parameters()
    }
}
