package app.di

class KoinLogger(level: fo.b) : fo.c_2(level) {

    private fun logMessage(msg: String) {
        when (e()) {
            fo.b.ERROR -> ep.a_2.a.t("[Koin]").d(msg)
            fo.b.DEBUG -> ep.a_2.a.t("[Koin]").a(msg)
            fo.b.INFO -> ep.a_2.a.t("[Koin]").k(msg)
            else -> {
            }
        }
    }

    // Only messages at or above the configured level are written
    override fun h(level: fo.b, msg: String) {
        if (e() <= level) logMessage(msg)
    }
}
