package app.koin.startup

import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration

fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = ServiceRegistry.instance.koinHost().start(appDeclaration)
