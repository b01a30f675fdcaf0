/*
 * Copies in iteration order when there is no comparator, otherwise sorts stably.
 */
package app.checkin

fun <T> Iterable<T>.sortedList(comparator: Comparator<in T>?): List<T> {
    return if (comparator == null) {
        this.toList()
    } else {
        this.sortedWith(comparator)
    }
}
