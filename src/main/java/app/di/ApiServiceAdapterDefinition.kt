/*
 * Builds an ApiServiceAdapter for Koin, resolving its API client from the current scope.
 */
package app.di

import app.data.ApiServiceAdapter
import org.koin.core.definition.Definition

internal val ApiServiceAdapterDefinition: Definition<ApiServiceAdapter> = {
    ApiServiceAdapter(apiClient = get())
}
