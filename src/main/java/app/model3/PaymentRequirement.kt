/*
 * Six payment requirement values, declared in ordinal order with UNKNOWN last.
 */
package app.model3

enum class PaymentRequirement {
    HAS_PAYMENT_METHOD, FREE, UNPAID, REQUIRES_PAYMENT, APPOINTMENT_REQUEST, UNKNOWN;
}
