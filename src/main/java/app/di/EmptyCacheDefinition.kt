/*
 * Koin definition factory that constructs an IntervalAligner with no arguments, using neither the
 * scope nor the injection parameters.
 */
package app.di

import app.video.interactor.IntervalAligner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyCacheDefinition : (Scope , ParametersHolder) -> IntervalAligner {
  override fun invoke(scope : Scope , params : ParametersHolder) : IntervalAligner = IntervalAligner()
}
