/*
 * Supplies the current moment in the UTC zone on each call and ignores its argument.
 */
package app.video.interactor

import java.time.ZoneOffset
import java.time.ZonedDateTime
import app.model3.Transformer2

class CurrentUtcTime : Transformer2<Unit, ZonedDateTime> {
    override fun invoke(p: Unit?): ZonedDateTime =
        ZonedDateTime.now(ZoneOffset.UTC)
}
