/*
 * Constructs a ContentSource whose player argument is resolved from the scope by the type its
 * constructor declares.
 */
package app.di2

import aj.ContentSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerWrapperDefinition : (Scope, ParametersHolder) -> ContentSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentSource {
        return ContentSource(player = scope.get())
    }
}
