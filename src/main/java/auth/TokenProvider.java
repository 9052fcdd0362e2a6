package auth;

import j6.l_2;

/**
 * Exposes the current token and its status as an l_2. Listener declares no callbacks.
 */
public interface TokenProvider {

    interface Listener {

    }

    void setListener(Listener listener);

    l_2<String> getTokenStatus();

    String getToken();

}
