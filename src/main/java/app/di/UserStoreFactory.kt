/*
 * Answers requests for CalendarReminderSource with a CalendarReminderStore built from the Android
 * context and the SharedPreferences qualified by userPreferencesName, and resolution fails if
 * either one is unregistered.
 */
package app.di

import android.content.SharedPreferences
import calendar.reminder.CalendarReminderSource
import app.preferences2.CalendarReminderStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserStoreFactory : Function2<Scope, ParametersHolder, CalendarReminderSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CalendarReminderStore(
            scope.androidContext(), scope.get<SharedPreferences>(userPreferencesName))
}
