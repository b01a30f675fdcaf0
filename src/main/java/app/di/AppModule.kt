/*
 * Declares Koin definitions for the review details screen. Four interactors each wrap the
 * ReviewRemoteApi. A view model combines them with the login-status interactor.
 */
package app.di

import api.remote.ReviewRemoteApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.interactor.GetUserLoginStatus
import review.details.ReviewDetailsViewModel
import app.reviews.interactor.GetReview
import app.reviews.interactor.GetUserRelationToReview
import app.reviews.interactor.ReviewVoteDown
import app.reviews.interactor.ReviewVoteUp

// Koin module with the app's interactors, repositories and services.
fun createModule(): Module = module(moduleDeclaration = AppModuleDeclaration.instance)

/**
 * Each single is created on first lookup and then reused, so all four interactors share one
 * ReviewRemoteApi resolution. The view model is registered through Koin's view model support
 * rather than as a single.
 */
public fun appModule(): Module = module {
    single { GetReview(get<ReviewRemoteApi>(null, null)) }

    single { ReviewVoteDown(get<ReviewRemoteApi>(null, null)) }

    single { ReviewVoteUp(get<ReviewRemoteApi>(null, null)) }

    single { GetUserRelationToReview(get<ReviewRemoteApi>(null, null)) }

    viewModel {
      ReviewDetailsViewModel(get<GetUserLoginStatus>(null, null),
        get<ReviewVoteUp>(null, null), get<ReviewVoteDown>(null, null),
        get<GetUserRelationToReview>(null, null), get<GetReview>(null, null))
    }
}
