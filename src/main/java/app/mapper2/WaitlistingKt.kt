/*
 * Copies a remote Waitlisting's id and position into a WaitlistingEntity.
 */
package app.mapper2

import app.model3.WaitlistingEntity
import com.weldaza.fma.core.data.remote.model.Waitlisting

fun Waitlisting.toWaitlistInfo(): WaitlistingEntity = WaitlistingEntity(
    id,
    position
)
