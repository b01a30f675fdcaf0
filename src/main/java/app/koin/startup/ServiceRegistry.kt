package app.koin.startup

// Hands out the app's Koin host: the one context that startKoin starts and that components resolve from.
class ServiceRegistry private constructor() {

    fun koinHost(): KoinHost = KoinAppHolder

    companion object {
        @JvmField
        val instance = ServiceRegistry()

        val service: KoinHost
            get() = instance.koinHost()
    }
}
