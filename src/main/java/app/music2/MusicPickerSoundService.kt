/*
 * Plays a chosen music item from device storage, system sounds or Spotify. loadMusic stops
 * whatever is playing, swaps in the new item and prepares the player for its source. The ready
 * listener runs once, when a MediaPlayer finishes async preparation or Spotify reports a
 * connection, and is then cleared. play restarts from the beginning and, when given a duration,
 * schedules stop() on the main thread. That timer lives under a SupervisorJob that every play and
 * loadMusic cancels and replaces, so only the newest timer can fire. Spotify results come back
 * through the PlaybackListener callbacks, and radio does nothing.
 */
package app.music2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText
import api.model.ServiceError
import app.spotify2.PlaybackListener
import app.spotify2.SpotifyRemoteClient
import model.MusicItem
import model.MusicSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicPickerSoundService(private val context: Context) : PlaybackListener {

    private var systemPlayer: MediaPlayer? = null
    private var devicePlayer: MediaPlayer? = null
    private var spotifyConnected = false
    private var playing = false
    private var readyListener: ((MusicPickerSoundService) -> Unit)? = null
    var spotifyRemote: SpotifyRemoteClient? = null
        private set
    private var currentMusic: MusicItem = MusicItem()
    /**
     * Parent job for scheduled stops; resetJob cancels it so an older timer cannot stop later
     * playback.
     */
    private var job = SupervisorJob()
    private val sourceType get() = currentMusic.type
    private val musicUri get() = currentMusic.uri

    private fun initDeviceSound() {
        // Without read-storage permission no player is built, so the ready listener is never
        // called for this item.
        if (context
                .checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            ==
            PackageManager.PERMISSION_GRANTED
        ) {
            try {
                // The previous player is stopped and released before a new one is built, so
                // reloading the same source does not keep two players alive.
                devicePlayer?.stop(); devicePlayer?.release(); devicePlayer = null
                devicePlayer = MediaPlayer().apply {
                    isLooping = true
                    setDataSource(context.applicationContext, Uri.parse(musicUri))
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    setOnPreparedListener {
                        invokeReadyListener()
                    }
                    // Preparation is asynchronous; readiness is reported from the prepared
                    // callback, not on return from here.
                    prepareAsync()
                }
            } catch (e: Exception) {
                // If setDataSource or prepareAsync throws, for example on a bad uri, the error is
                // only logged. devicePlayer is left null and the listener does not fire.
                Log.e(TAG, "initLocalSound", e)
            }
        } else {
            Toast.makeText(context, "Error: No sound storage permission given.", LENGTH_LONG)
                .show()
        }
    }

    private fun prepareRadio() {
    }

    private fun initSystemSound() {
        try {
            systemPlayer?.stop();systemPlayer?.release();systemPlayer = null
            systemPlayer = MediaPlayer().apply {
                isLooping = true
                setDataSource(context.applicationContext, Uri.parse(musicUri))
                setAudioAttributes(
                    AudioAttributes
                        .Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                setOnPreparedListener {
                    invokeReadyListener()
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            Log.e(TAG, "initRingtone", e)
        }
    }

    private fun pauseSpotify() {
        // Marks Spotify as not connected and calls connect(false) on the remote; onConnected later
        // sets the flag and fires the ready listener.
        spotifyConnected = false
        spotifyRemote?.connect(false)
    }

    private fun invokeReadyListener() {
        // Cleared after use, so each loaded item notifies its listener at most once.
        readyListener?.invoke(this)
        readyListener = null
    }

    /**
     *
     * @param[timeUntilStop] The minimum time until stop. After this, stop() will be called on the main thread.
     */
    private fun scheduleStop(timeUntilStop: Long) {
        // Tied to job, so resetJob cancels a pending stop; e.g. play(30000) followed by another
        // play within 30 s drops the first timer.
        GlobalScope.launch(job + Dispatchers.IO) {
            delay(timeUntilStop)
            withContext(Dispatchers.Main) { stop() }
        }
    }
    private fun resetJob() {
        // A cancelled job cannot start new children, so it is replaced rather than reused.
        job.cancel();job = SupervisorJob()
    }

    override fun onError(e: Exception) {
        Log.e(TAG, "initRingtone", e)
    }
    override fun onConnected() {
        // Guards against repeated connection callbacks; pauseSpotify resets the flag for the next
        // item.
        if (!spotifyConnected) {
            spotifyConnected = true
            invokeReadyListener()
        }
    }
    override fun onPlaybackError(error: ServiceError?) {
        // With the flag cleared, a later play shows the Spotify error toast instead of playing.
        spotifyConnected = false
        Log.e(TAG, "Error: Failure co $error", error?.throwable)
        makeText(context, "Error: Failure connecting to Spotify", LENGTH_SHORT).show()
    }

    fun prepare() {
        // Chooses the preparation by the current item's source; unmatched values do nothing.
        when (sourceType) {
            MusicSource.DEVICE -> initDeviceSound()
            MusicSource.SPOTIFY -> pauseSpotify()
            MusicSource.SYSTEM -> initSystemSound()
            MusicSource.RADIO -> prepareRadio()
            else -> {}
        }
    }
    fun setSpotifyRemote(remoteService: SpotifyRemoteClient) {
        spotifyRemote = remoteService
        // Registers this service so connection and playback callbacks arrive here.
        remoteService.setListener(this)
    }

    fun play(taskDurationMillis: Long?) {
        resetJob()
        playing = true
        when (sourceType) {
            MusicSource.DEVICE -> {
                devicePlayer?.seekTo(0)
                devicePlayer?.start()
                // With a null duration the elvis returns from play, so playback continues with no
                // scheduled stop while playing stays true.
                scheduleStop(timeUntilStop = taskDurationMillis ?: return)
            }
            MusicSource.SPOTIFY -> if (spotifyConnected) {
                val request  = SpotifyRemoteClient.PlayRequest(musicUri)
                // The stop is scheduled only inside the play callback, so the timer counts from
                // when that callback runs, not from this call.
                spotifyRemote?.play(request) { scheduleStop(taskDurationMillis ?: return@play)}
            } else makeText(context, "Error: Spotify music can not be played", LENGTH_SHORT).show()
            MusicSource.SYSTEM -> {
                systemPlayer?.seekTo(0)
                systemPlayer?.start()
                scheduleStop(timeUntilStop = taskDurationMillis ?: return)
            }
            MusicSource.RADIO -> {

            }
            else -> {}
        }
    }

    fun stop() {
        playing = false
        when (sourceType) {
            // A null player makes the elvis return early; otherwise the player for the current
            // source is stopped.
            MusicSource.DEVICE -> devicePlayer?.stop()?: return
            MusicSource.SPOTIFY -> spotifyRemote?.pause() ?: return
            MusicSource.SYSTEM -> systemPlayer?.stop() ?: return
            MusicSource.RADIO -> {}
            else -> {}
        }
    }

    fun loadMusic(newMusic: MusicItem, listener: (MusicPickerSoundService) -> Unit): MusicPickerSoundService {
        resetJob()
        // Set before prepare so the prepared or connected callback for the new item reaches this
        // listener.
        readyListener = listener
        // currentMusic is not yet replaced, so stop() acts on the previous item's source.
        stop()
        // From here on sourceType and musicUri refer to the new item.
        currentMusic = newMusic
        prepare()
        // Returns before the item is ready; readiness is reported only through the listener.
        return this
    }

    companion object {
        private const val TAG = "MusicPickerSoundService"
    }

}
