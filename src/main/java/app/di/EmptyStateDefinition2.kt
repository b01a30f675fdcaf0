/*
 * Supplies the existing DefaultVolleyErrorParser value, without constructing one, whenever Koin
 * resolves VolleyErrorParser.
 */
package app.di

import api.VolleyErrorParser
import api.DefaultVolleyErrorParser
import org.koin.core.definition.Definition

internal val EmptyStateDefinition2: Definition<VolleyErrorParser> = { DefaultVolleyErrorParser }
