package app.lineup

/**
 * The message has the form "<name>:<c>", taken from the wrapped value.
 */
class AuthenticationException(e: com.apple.android.sdk.authentication.a_2): Throwable("${e.name}:${e.c}")
