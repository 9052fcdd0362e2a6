package auth

/** Thrown when user data is reached while no user is signed in. */
class AuthException : Exception("No user is signed in")
