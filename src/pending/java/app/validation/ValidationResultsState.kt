package app.validation

import app.auth.login.LoginError
import app.errors.StabilityException

/**
 * Carries the list of validation results.
 * @see [LoginError]
 */
class ValidationResultsState(
    private val validationResults: List<LoginError>
) : StabilityException()
