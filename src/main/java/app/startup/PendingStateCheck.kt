/*
 * Reports that startup is still pending while the shared Complete reference is unset; the state
 * passed in is ignored.
 */
package app.startup

import app.startup.InitializeApplicationData.SplashState
import java.util.concurrent.atomic.AtomicReference

class PendingStateCheck(private val initState: AtomicReference<SplashState.Complete?>
) : suspend (SplashState) -> Boolean {
    override suspend fun invoke(initState: SplashState) = this.initState.get() == null
}
