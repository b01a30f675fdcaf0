package app.account.signup

/** Email address entered on the create-account screen, to look up whether a user already has it. */
data class EmailInput(val email: String)
