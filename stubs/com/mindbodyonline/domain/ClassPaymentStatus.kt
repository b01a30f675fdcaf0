// Stand-in for Mindbody's class payment status model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

/** The payment status of a class for the user: the name of what booking it requires (app.model3.PaymentRequirement). */
class ClassPaymentStatus(val paymentRequirement: String? = null)
