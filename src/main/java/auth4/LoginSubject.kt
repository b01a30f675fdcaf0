/*
 * Three login subjects; LoginCredentials uses FORM when none is given.
 */
package auth4

enum class LoginSubject { FORM, USERNAME, PASSWORD }
