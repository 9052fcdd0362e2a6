package app;

/**
 * The value of the Authorization header of a Spotify Web API call ("Bearer ..."); Retrofit writes
 * the header from toString().
 */
public final class AccessToken {
    private final String value;

    public AccessToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
