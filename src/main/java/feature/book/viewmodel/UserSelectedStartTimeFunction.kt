/*
 * Maps a chosen index to a start time, giving null for any out-of-range index, negatives included.
 */
package feature.book.viewmodel

import java.time.LocalDateTime

internal class UserSelectedStartTimeFunction : suspend (Int, List<LocalDateTime>) -> LocalDateTime? {
    override suspend fun invoke(index: Int, times: List<LocalDateTime>): LocalDateTime? {
        return times.getOrNull(index)
    }
}
