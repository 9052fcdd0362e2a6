package auth;

import com.google.android.gms.tasks.Task;

/**
 * Exposes the current token and its status as a Task. Listener declares no callbacks.
 */
public interface TokenProvider {

    interface Listener {

    }

    void setListener(Listener listener);

    Task<String> getTokenStatus();

    String getToken();

}
