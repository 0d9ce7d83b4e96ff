package app.lineup

/**
 * The message has the form "<name>:<errorCode>", taken from the wrapped error.
 */
class AuthenticationException(e: com.apple.android.sdk.authentication.TokenError): Throwable("${e.name}:${e.errorCode}")
