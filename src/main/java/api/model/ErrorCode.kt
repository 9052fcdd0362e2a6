/*
 * Maps each failure of the Spotify connection to the three resources the error view shows: an
 * icon, a message and the label of the button that offers a way out. Every entry shares one icon,
 * so only the message and the button label tell them apart.
 */
package api.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mk.awake.R

/**
 * Why the Spotify app or service could not be used, with the icon, title and action label of the
 * error shown for it.
 */
enum class ErrorCode(@DrawableRes val drawableRes: Int, @StringRes val titleRes: Int, @StringRes val btnTextRes: Int) {
    NOT_LOGGED_IN(R.drawable.IC_SPOTIFY, R.string.spotify_error_not_logged_in, R.string.spotify_action_reconnect),
    SERVER(R.drawable.IC_SPOTIFY, R.string.spotify_error_server, R.string.spotify_action_retry),
    IO(R.drawable.IC_SPOTIFY, R.string.spotify_error_io, R.string.spotify_action_retry),
    DATA_PARSING(R.drawable.IC_SPOTIFY, R.string.spotify_error_data, R.string.spotify_action_retry),
    AUTHENTICATION_FAILED(R.drawable.IC_SPOTIFY, R.string.spotify_error_authentication, R.string.spotify_action_reconnect),
    DISCONNECTED(R.drawable.IC_SPOTIFY, R.string.spotify_error_disconnected, R.string.spotify_action_reconnect),
    UNSUPPORTED_FEATURE(R.drawable.IC_SPOTIFY, R.string.spotify_error_unsupported, R.string.spotify_action_update),
    /**
     * The only entry whose button label uses the launch action string.
     */
    OFFLINE(R.drawable.IC_SPOTIFY, R.string.spotify_error_offline, R.string.SPOTIFY_LAUNCH_ACTION),
    NOT_INSTALLED(R.drawable.IC_SPOTIFY, R.string.spotify_error_not_installed, R.string.spotify_action_install)
}
