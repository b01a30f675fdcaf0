/*
 * Sign checks that use compareTo, which ignores scale, so 0.00 counts as zero.
 */
package app.autocomplete

import java.math.BigDecimal

fun BigDecimal.isZero() = compareTo(BigDecimal.ZERO) == 0

fun BigDecimal.isNegative() = compareTo(BigDecimal.ZERO) == -1
