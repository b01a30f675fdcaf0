/*
 * Contract for starting a Koin application from a declaration and retrieving its container.
 */
package app.koin.startup

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration

interface KoinHost {

    fun start(appDeclaration: KoinAppDeclaration): KoinApplication

    fun get(): Koin
}
