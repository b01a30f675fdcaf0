package app.di

import go.a_2
import mo.b

// Passes the default-argument mask and marker expected by the module builder.
fun createModule(): a_2 = b.b(false, AppModule.instance, 1, null)
