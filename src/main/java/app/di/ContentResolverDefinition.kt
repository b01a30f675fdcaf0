/*
 * Koin definitions for calendar reminder data and client credit cards. One builds
 * CalendarRepository over the app's ContentResolver, and the other binds
 * ClientCreditCardRepositoryImpl.
 */
package app.di

import app.calendar.CalendarRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import calendar.reminders.CalendarReminderDataSource
import app.checkin.ClientCreditCardRepositoryImpl
import app.remote.ClientCreditCardRepository

/**
 * The ContentResolver is read from the Android context each time this definition runs.
 */
val ContentResolverDefinition: (Scope, ParametersHolder) -> CalendarReminderDataSource = { scope, _ -> CalendarRepository(scope.androidContext().contentResolver) }

/**
 * Implements the function type as an object, so it can be passed wherever the lambda definitions
 * are.
 */
internal object ClientCreditCardRepositoryDefinition : (Scope, ParametersHolder) -> ClientCreditCardRepository {
    /**
     * Both constructor arguments are resolved by inferred type, and parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientCreditCardRepository =
        ClientCreditCardRepositoryImpl(scope.get(), scope.get())
}
