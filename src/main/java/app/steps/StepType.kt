/*
 * Declares an enum of two constants, Step1 and Step2, in that order.
 */
package app.steps

enum class StepType { Step1, Step2 }
