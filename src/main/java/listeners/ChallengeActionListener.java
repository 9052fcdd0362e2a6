package listeners;

/**
 * Actions of the challenge list rows (app.challenges.list.ChallengeAdapter).
 */
public interface ChallengeActionListener {
    /** A challenge needs the given Android permission (e.g. the camera) before it can run. */
    void onPermissionRequested(String permission);
}
