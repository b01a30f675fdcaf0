/*
 * Name predicate for merging: true only for a non-null field whose isValidated() returns true.
 */
package app.profile.merge

import app.formfields.ValidationState

internal data object FirstNameCheck : (ValidationState<String>?) -> Boolean {
    override fun invoke(field: ValidationState<String>?) = field?.isValidated() == true
}
