/*
 * Reasons a date lies outside its allowed minimum or maximum bound.
 */
package app.formfields

sealed class DateRangeError : ProfileEditorValidator.ValidationTarget {
    object DateTooEarly : DateRangeError()

    object DateTooLate : DateRangeError()
}
