package app.di

import api.Clock
import api.DefaultClock
import org.koin.core.definition.Definition

internal val EmptyStateDefinition2: Definition<Clock> = { DefaultClock }
