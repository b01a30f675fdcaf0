package app.auth

// Thrown when the stored session's access token cannot be refreshed (see AuthTokenStore.refreshToken).
class TokenRefreshException : Exception()
