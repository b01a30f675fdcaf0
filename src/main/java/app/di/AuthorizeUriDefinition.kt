/*
 * Returns a fixed custom-scheme Uri parsed from a constant on each call, independent of scope and
 * parameters.
 */
package app.di

import android.net.Uri
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthorizeUriDefinition : (Scope, ParametersHolder) -> Uri {
	override fun invoke(scope: Scope, parameters: ParametersHolder): Uri = Uri.parse("com.example.clubmember://authorize")

	companion object {
		@JvmField
		val instance = AuthorizeUriDefinition()
	}
}
