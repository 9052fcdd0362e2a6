package token;

import f5.p_2;

public class AuthToken {

    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    /**
     * Equality and hashCode both depend only on token; null or non-AuthToken arguments are never
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof AuthToken)) return false;
        AuthToken mo = (AuthToken) o;
        return p_2.b(this.token, mo.token);
    }

    @Override
    public int hashCode() {
        return p_2.c(token);
    }

    @Override
    public String toString() {
        return p_2.d(this).a("token", token).toString();
    }

}
