/*
 * A callable that takes an optional parameter, which defaults to null, and returns Result.
 */
package app.model3

interface Transformer2<Param, Result> {
  operator fun invoke(param: Param? = null): Result
}
