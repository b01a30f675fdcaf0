package app.validation

import app.auth.login.LoginError2
import app.errors.StabilityException

/**
 * Carries the list of validation results.
 * @see [LoginError2]
 */
class ValidationResultsState(
    private val validationResults: List<LoginError2>
) : StabilityException()
