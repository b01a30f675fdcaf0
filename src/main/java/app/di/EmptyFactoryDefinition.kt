/*
 * Koin definition that binds FeatureToggleChecker to a BillingInfoChecker built with no
 * dependencies.
 */
package app.di

import app.checkin.BillingInfoChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.FeatureToggleChecker

val EmptyFactoryDefinition: (Scope, ParametersHolder) -> FeatureToggleChecker = { scope, _ -> BillingInfoChecker() }
