/*
 * The default getter fetches Koin from ServiceRegistry again on every read of service.
 */
package app.scope

import org.koin.core.Koin
import app.koin.startup.ServiceRegistry

interface ServiceProvider {
    val service: Koin
        get() = ServiceRegistry.service.get()
}
