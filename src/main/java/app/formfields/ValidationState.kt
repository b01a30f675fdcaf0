package app.formfields

import app.formfields.ValidationResult.Invalid
import app.formfields.ValidationResult.Valid

/**
 * Holds states of input fields between original and changed (validated, pending, unset).
 * * [UnsetState] holds a value that [valueOrNull] does not report.
 * * [PendingState] holds a value that has no validation result yet.
 * * [ValidatedState] holds a value together with the result of its validation.
 * * [OriginalState] holds the original value of the field.
 */
sealed class ValidationState<out T>(open val value: T) {

  /**
   * Runs [block] with the reason of an [Invalid] validation result, else returns null.
   */
  fun <R> ifValidated(block: (ProfileEditorValidator.ValidationTarget) -> R) = asValidated()
    ?.let {
      when (it.result) {
        is Invalid -> block(it.result.reason)

        else -> null
      }
    }

  /**
   * @return null if [UnsetState], else the value.
   */
  fun valueOrNull(): T? = when (this) {
    is UnsetState -> null

    else -> value
  }

  fun asValidated() = this as? ValidatedState

  /**
   * @return true only if [ValidatedState] and its validation result is [Valid]
   */
  fun isValidated() = asValidated()?.result is Valid

  @Suppress("UNCHECKED_CAST") class OriginalState<out T>(value: T?) : ValidationState<T>(value as T) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OriginalState<*>) return false

      return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String {
      return "Original(value=$value)"
    }
  }

  class PendingState<out T>(override val value: T) : ValidationState<T>(value) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PendingState<*>) return false

      return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String {
      return "Pending(value=$value)"
    }
  }

  @Suppress("UNCHECKED_CAST") class UnsetState<out T>(value: T?) : ValidationState<T>(value as T) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnsetState<*>) return false

      return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String {
      return "Unset(value=$value)"
    }
  }

  /**
   * Validation is completed and its [result] is available.
   */
  class ValidatedState<out T>(override val value: T, val result: ValidationResult) :
    ValidationState<T>(value) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ValidatedState<*>) return false

      if (value != other.value) return false
      if (result != other.result) return false

      return true
    }

    override fun hashCode(): Int {
      var result1 = value?.hashCode() ?: 0
      result1 = 31 * result1 + result.hashCode()
      return result1
    }

    override fun toString(): String {
      return "Validated(value=$value, result=$result)"
    }
  }
}
