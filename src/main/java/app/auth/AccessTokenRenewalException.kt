package app.auth

/**
 * Indicates that the user's access token was unable to be renewed.
 */
class AccessTokenRenewalException(cause: Throwable) :
    Exception("The user's access token was unable to be renewed.", cause)
