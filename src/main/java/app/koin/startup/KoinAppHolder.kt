/*
 * Holds the single Koin container for the process. start creates the container and get hands it
 * out. get throws until start has run, and a second start throws KoinAppAlreadyStartedException.
 */
package app.koin.startup

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinAppHolder: KoinHost {

    private var koin: Koin? = null
    private var koinApplication: KoinApplication? = null

    private fun registerApp(koinApplication: KoinApplication) {
        // By the time this check runs, start has already built a new KoinApplication, so a
        // repeated start creates one and then fails without registering it.
        if (koin != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }

        this.koinApplication = koinApplication
        this.koin = koinApplication.koin
    }

    override fun start(appDeclaration: KoinAppDeclaration): KoinApplication {
        // The lock keeps the check and the registration atomic. Registering before appDeclaration
        // runs means get() already works inside the declaration.
        return synchronized(this) {
            val koinApplication = KoinApplication.init()
            registerApp(koinApplication)
            koinApplication.appDeclaration()
            koinApplication.createEagerInstances()
            koinApplication
        }
    }

    override fun get(): Koin {
        return koin
            ?: error("KoinApplication has not been started")
    }
}
