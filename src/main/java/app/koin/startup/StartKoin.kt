package app.koin.startup

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.dsl.KoinAppDeclaration

// The started application is registered as Koin's global context too: the android `inject()`/`viewModel()` delegates and KoinJavaComponent resolve from there.
fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = GlobalContext.startKoin(ServiceRegistry.instance.koinHost().start(appDeclaration))
