package schedule.mapping

import app.model3.AddressEntity

/**
 * Formats the address as "{address}, {city}, {state} {postal_code}", skipping blank parts.
 * Unless [showAsSingleLine] is set, the address is followed by a line break instead of ", ".
 */
fun AddressEntity.formatSummary(showAsSingleLine: Boolean = false): String =
    buildString {
        if (address.isNotBlank()) {
            append(address.trim { it <= ' ' })
            append(if (showAsSingleLine) ", " else "\n")
        }
        if (city.isNotBlank()) {
            append(city.trim { it <= ' ' })
            append(", ")
        }
        if (stateProvince.isNotBlank()) {
            append(stateProvince.trim { it <= ' ' })
            append(" ")
        }
        if (postalCode.isNotBlank()) {
            append(postalCode.trim { it <= ' ' })
        }
    }.trim()
