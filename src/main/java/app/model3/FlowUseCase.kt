/*
 * Callable use case that takes an optional parameter and returns a Flow of results.
 */
package app.model3

import kotlinx.coroutines.flow.Flow

interface FlowUseCase<in Param, out Result> {
    operator fun invoke(parameters: Param? = null): Flow<Result>
}
