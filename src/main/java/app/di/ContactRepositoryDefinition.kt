package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetSelectedUserName

internal val ContactRepositoryDefinition: Definition<GetSelectedUserName> = {
    GetSelectedUserName(getSelectedUserIdentityInfo = get())
}
