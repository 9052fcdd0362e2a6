package com.mk.awake.util;

/**
 * How the user signed in; an anonymous (guest) account can later be linked to a provider.
 */
public enum AccountType {
    ANONYMOUS,
    GOOGLE,
    GOOGLE_LINKED,
    TWITTER,
    TWITTER_LINKED
}
