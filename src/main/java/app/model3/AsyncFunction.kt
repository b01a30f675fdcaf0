/*
 * Suspending callable that takes an optional parameter and returns a result.
 */
package app.model3

interface AsyncFunction<Param, Result> {
    suspend operator fun invoke(param: Param? = null): Result
}
