/*
 * Koin definition that builds GetSelectedUserFirstName, resolving its dependency from the
 * container.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetSelectedUserFirstName

/**
 * get() throws when resolved unless a binding of the needed type is registered.
 */
internal val ContactRepositoryDefinition: Definition<GetSelectedUserFirstName> = {
    GetSelectedUserFirstName(getSelectedUserIdentityInfo = get())
}
