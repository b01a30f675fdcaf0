/*
 * Models a birth-date form field: the picked LocalDate, its display text and error, plus
 * visibility and enablement read through FieldView.
 */
package app.formfields

import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ProfileBirthDateView(
    private val visible: Boolean,
    private val enabled: Boolean,
    override val error: String?,
    val entity: LocalDate?,
    override val displayValue: String?,
    private val formatter: DateTimeFormatter,
    private val minDate: LocalDate,
    private val maxDate: LocalDate,
) : FieldView<LocalDate, String?> {
    /**
     * Returns the private visible flag unchanged.
     */
    override val isVisible: Boolean
        get() = visible
    override val isEnabled: Boolean
        get() = enabled
}
