/*
 * Constructs a ContentRepo, resolving its player argument from the scope by the type its
 * constructor declares.
 */
package app.di2

import aj.ContentRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerHolderDefinition : (Scope, ParametersHolder) -> ContentRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentRepo {
        return ContentRepo(player = scope.get())
    }
}
