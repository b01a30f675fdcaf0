/*
 * Orders payment methods by the type of their cached form.
 */
package app.checkin

import app.mapping3.toCachedPaymentMethod
import app.model3.PaymentMethod2

class NameComparator : Comparator<PaymentMethod2> {
    override fun compare(lhs: PaymentMethod2, rhs: PaymentMethod2): Int {
       // compareValues puts a null type before any non-null one.
       return compareValues(lhs.toCachedPaymentMethod()?.type, rhs.toCachedPaymentMethod()?.type)
    }
}
