/*
 * Lists the fields a validation request can target, plus ALL.
 */
package app.account.signup

enum class AccountSubject {
    ALL, PASSWORD, FIRST_NAME, LAST_NAME, COUNTRY
}
