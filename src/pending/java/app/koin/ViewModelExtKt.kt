/*
 * Resolves a ViewModel of the requested class from the root scope of this ServiceInstance's scope
 * registry.
 */
package app.koin

import androidx.lifecycle.ViewModel
import di.ServiceInstance
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import owner.ReviewViewModels
import viewmodel.resolveViewModel
import kotlin.reflect.KClass

/**
 * The qualifier, owner and parameters go straight to resolveViewModel, and the owner and
 * parameters lambdas are not invoked here.
 */
fun <T : ViewModel> ServiceInstance.injectViewModel(
    qualifier: Qualifier?,
    owner: () -> ReviewViewModels,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T = resolveViewModel(scopeRegistry().rootScope(), qualifier, owner, clazz, parameters = parameters)
