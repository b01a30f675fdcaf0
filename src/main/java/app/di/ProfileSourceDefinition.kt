/*
 * Creates GetReviews from a reviews service and gym settings, both taken from Koin.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetReviews

internal val ProfileSourceDefinition: Definition<GetReviews> = {
    GetReviews(
        reviewsService = get(),
        gymSettings = get(),
    )
}
