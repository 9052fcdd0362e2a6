/*
 * Wraps a token string so that equality and hash depend on the string alone; toString prints the
 * token through a helper.
 */
package token;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {

    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check rejects null and objects of any other type.
        if(!(o instanceof AuthToken)) return false;
        AuthToken mo = (AuthToken) o;
        return Objects.equal(this.token, mo.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("token", token).toString();
    }

}
