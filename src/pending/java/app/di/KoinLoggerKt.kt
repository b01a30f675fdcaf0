package app.di

fun zn.b.installLogger(level: fo.b = fo.b.ERROR): zn.b = apply {
    e(KoinLogger(level))
}
