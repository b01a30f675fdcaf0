/*
 * Koin definition that produces the ConnectV3Api client through mindBodyDataClient.
 */
package app.di

import connect.ConnectV3Api
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first and third arguments are resolved by inferred type, with the Android application
 * between them.
 */
val BookingMapperDefinition: (Scope, ParametersHolder) -> ConnectV3Api = { scope, _ -> mindBodyDataClient(scope.get(), scope.androidApplication(), scope.get()) }
