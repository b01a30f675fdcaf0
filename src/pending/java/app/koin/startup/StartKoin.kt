package app.koin.startup

import org.koin.core.KoinApplication

fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = ServiceRegistry.instance.koinHost().start(appDeclaration)
