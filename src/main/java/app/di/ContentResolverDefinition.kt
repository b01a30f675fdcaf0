package app.di

import app.calendar.CalendarRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import calendar.reminders.CalendarReminderDataSource

val ContentResolverDefinition: (Scope, ParametersHolder) -> CalendarReminderDataSource = { scope, _ -> CalendarRepository(scope.androidContext().contentResolver) }
