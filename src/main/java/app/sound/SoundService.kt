/*
 * Loads and plays an alarm or preview sound from a system sound, a device file or Spotify, and
 * falls back to a plain Sound when loading or connecting fails. setSound, setLoadWithListener or
 * withSound pause the old source, store the new sound, set stream volume and start loading. When a
 * MediaPlayer is prepared or Spotify connects, the pending playable listener runs once and is
 * cleared, and callers usually start playback from it. startPlayback can schedule a stop as a
 * child of volumeJob, which each new sound, volume change or start cancels.
 */
package app.sound

import android.Manifest
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import api.model.ServiceError
import app.spotify2.PlaybackListener
import app.spotify2.SpotifyRemoteClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mk.awake.data.models.Sound
import com.mk.awake.util.hasPermission
import com.spotify.android.appremote.api.PlayerApi
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import model.MusicSource

class SoundService(app: Context, private val remoteService: SpotifyRemoteClient) : PlaybackListener {
  private val appContext = app
  /**
   * Used only by the Spotify error path; volume 100 maps to the stream's maximum index in
   * setVolume.
   */
  private val defaultSound = Sound().apply { volume = 100 }
  private var systemPlayer: MediaPlayer? = null
  private var devicePlayer: MediaPlayer? = null
  private var spotifyConnected = false
  private var playing: Boolean = false
  /**
   * One-shot callback, replaced by each setter and cleared by notifyPlayable after it runs.
   */
  private var playableListener: ((SoundService) -> Unit)? = null
  private var previewPlayer: PreviewPlayer? = null
  private var playbackMode: PlaybackMode = PlaybackMode.REAL
  private var streamType: AlarmCategory = AlarmCategory.ALARM
  private var sound: Sound = Sound()
  private fun getSoundType() = sound.source.type
  private fun getSoundUri() = sound.source.uri
  private fun getSoundVolume() = sound.volume
  /**
   * Parent of scheduled stops; a cancelled Job would cancel new children at once, so
   * cancelVolumeJob swaps in a fresh one.
   */
  private var volumeJob: CompletableJob = Job()

  init {
    remoteService.setListener(this)
  }

  private fun useFallback(listener: (SoundService.() -> Unit)? = null) {
    // Without a listener of its own, the fallback keeps the pending one, so a waiting start plays it.
    playableListener = listener ?: playableListener
    // Called with no argument, setSound loads a plain Sound() rather than defaultSound.
    setSound()
  }

  private fun playDevice() {
    // Without read permission, REAL mode falls back, PREVIEW reports to the preview player, and
    // other modes do nothing.
    if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      val player = MediaPlayer()
      try {
        // The old player is released first so only one device player holds media resources.
        devicePlayer?.stop()
        devicePlayer?.release()
        devicePlayer = null
        player.isLooping = true
        player.setDataSource(appContext.applicationContext, Uri.parse(getSoundUri()))
        val usage = if (streamType == AlarmCategory.ALARM) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_MEDIA
        player.setAudioAttributes(
          AudioAttributes.Builder()
            .setUsage(usage)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        )
        player.setOnPreparedListener {
          notifyPlayable()
        }
        // Preparation finishes later, so the playable listener fires from the prepared callback
        // rather than here.
        player.prepareAsync()
        // Assigned only after setup succeeds; on an exception the new player is released and
        // devicePlayer stays null.
        devicePlayer = player
      }
      // NOT Crashlytics
      catch (e: Exception) {
        player.release()
        if (playbackMode == PlaybackMode.REAL) {
          useFallback()
        }
        AppLogger.logError(e)
      }
    } else {
      when (playbackMode) {
        PlaybackMode.REAL -> useFallback()
        PlaybackMode.PREVIEW -> previewPlayer?.onError()
        else -> {}
      }
    }
  }

  private fun playRadio() {
    // Radio streams are not played.
  }

  private fun playSystem() {
    try {
      systemPlayer?.stop()
      systemPlayer?.release()
      systemPlayer = null
      val player = MediaPlayer()
      player.isLooping = true
      player.setDataSource(appContext.applicationContext, Uri.parse(getSoundUri()))
      val usage = if (streamType == AlarmCategory.ALARM) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_MEDIA
      player.setAudioAttributes(
        AudioAttributes.Builder()
          .setUsage(usage)
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .build()
      )
      player.setOnPreparedListener {
        notifyPlayable()
      }
      player.prepareAsync()
      systemPlayer = player
    }
    catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
      AppLogger.logError(e)
      // The default sound is the fallback itself, so its own failure is not loaded again.
      if (playbackMode == PlaybackMode.REAL && getSoundUri() != defaultSound.source.uri) {
        useFallback()
      }
    }
  }

  private fun initSpotify() {
    spotifyConnected = false
    remoteService.connect(false)
  }

  fun setLoadWithListener(listener: (SoundService) -> Unit): SoundService {
    playableListener = listener
    setSound()
    return this
  }

  private fun notifyPlayable() {
    AppLogger.debug("onPlayable()")
    // The listener is cleared after it runs, so a later prepare or reconnect does not run it
    // again.
    playableListener?.invoke(this)
    playableListener = null
  }

  private fun scheduleStop(delayMs: Long) {
    // For example, startPlayback(30000) pauses on the main thread after 30 s unless a new sound,
    // volume change or start cancels volumeJob first.
    GlobalScope.launch(volumeJob + Dispatchers.IO) {
      delay(delayMs)
      withContext(Dispatchers.Main) {
        stopPlayback()
      }
    }
  }

  private fun setVolume(percent: Int): SoundService {
    AppLogger.debug("setVolume() - Volume:$percent, SoundType:${getSoundType()}")
    // For example, 50 percent on a stream with a maximum of 7 gives 3.5, truncated to index 3;
    // flags 0 show no volume UI.
    val fraction = percent / 100.0
    val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val stream = if (streamType == AlarmCategory.ALARM) AudioManager.STREAM_ALARM else AudioManager.STREAM_MUSIC
    val index = (fraction * audioManager.getStreamMaxVolume(stream)).toInt()
    audioManager.setStreamVolume(stream, index, 0)
    return this
  }

  /**
   * A null value keeps the current volume; the listener is only stored and runs at the next
   * notifyPlayable.
   */
  fun setVolumeWithListener(integer: Int?, listener: (SoundService) -> Unit): SoundService {
    cancelVolumeJob()
    integer?.let { setVolume(it) }
    this.playableListener = listener
    return this
  }

  private fun cancelVolumeJob() {
    volumeJob.cancel()
    volumeJob = Job()
  }

  fun setSound(soundNew: Sound = Sound()): SoundService {
    cancelVolumeJob()
    // Pausing happens before the swap because stopPlayback picks the player by the current sound's
    // type.
    stopPlayback()
    sound = soundNew
    init()
    return this
  }

  fun withSound(soundNew: Sound, listener: SoundService.() -> Unit): SoundService {
    this.playableListener = listener
    return setSound(soundNew)
  }

  override fun onError(throwable: Exception) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
  }

  override fun onConnected() {
    AppLogger.debug("onSpotifyRemoteSuccess")
    // The flag makes repeated connect callbacks notify only once; initSpotify resets it before
    // each connect.
    if (!spotifyConnected) {
      spotifyConnected = true
      notifyPlayable()
    }
  }

  override fun onPlaybackError(error: ServiceError?) {
    AppLogger.warn("onSpotifyRemoteError() - $error")
    spotifyConnected = false
    when (playbackMode) {
      PlaybackMode.REAL -> {
        AppLogger.warn("onSpotifyRemoteError() - Using fallback.")
        // The listener starts the default sound once it is playable.
        withSound(defaultSound) {
          startPlayback()
        }
      }
      PlaybackMode.PREVIEW -> Toast.makeText(
        appContext,
        "Failure connecting to Spotify: ",
        Toast.LENGTH_LONG
      ).show()
      else -> {}
    }
  }

  fun stopSpotify() {
    remoteService.disconnect()
  }

  fun init() {
    AppLogger.debug("init() SoundType:${getSoundType()}")
    setVolume(getSoundVolume())
    when (getSoundType()) {
      MusicSource.SYSTEM -> playSystem()
      MusicSource.DEVICE -> playDevice()
      MusicSource.SPOTIFY -> initSpotify()
      MusicSource.RADIO -> playRadio()
      else -> {}
    }
  }

  fun isPlaying(): Boolean {
    return playing
  }

  fun startPlayback(l: Long? = null, enforcePlay: Boolean = false) {
    // A sound whose on flag is false is ignored unless enforcePlay is set.
    if (enforcePlay || sound.on) {
      cancelVolumeJob()
      playing = true
      when (getSoundType()) {
        MusicSource.SYSTEM -> {
          // Seeking to 0 restarts a looping player from the beginning on each start.
          systemPlayer?.seekTo(0)
          systemPlayer?.start()
          l?.let { scheduleStop(it) }
        }
        MusicSource.DEVICE -> {
          devicePlayer?.seekTo(0)
          devicePlayer?.start()
          l?.let { scheduleStop(it) }
        }
        MusicSource.SPOTIFY -> {
          if (spotifyConnected) {
            val request = SpotifyRemoteClient.PlayRequest(getSoundUri(), sound.source.shuffle, -1)
            val audioStream = when (streamType) {
              AlarmCategory.ALARM -> PlayerApi.StreamType.ALARM
              // For music, no stream type is passed to the remote client.
              AlarmCategory.MUSIC -> null
            }
            remoteService.play(request, audioStream) {
              l?.let { scheduleStop(it) }
            }
          } else {
            // The fallback start keeps the same stop delay but passes no enforcePlay, so the
            // fallback sound's on flag decides whether it plays.
            useFallback {
              startPlayback(l)
            }
          }
        }
        else -> {}
      }
    }
  }

  fun stopPlayback() {
    playing = false
    // Players are paused, not released, so a later startPlayback can seek and restart them.
    when (getSoundType()) {
      MusicSource.SYSTEM -> {
        if (systemPlayer?.isPlaying == true) systemPlayer?.pause()
      }
      MusicSource.DEVICE -> {
        if (devicePlayer?.isPlaying == true) devicePlayer?.pause()
      }
      MusicSource.SPOTIFY -> {
        remoteService.pause()
      }
      else -> {}
    }
  }

  fun setStreamType(streamType: AlarmCategory) {
    this.streamType = streamType
    // Volume is reapplied to the new stream; already prepared players keep the usage they were
    // built with until reloaded.
    setVolume(getSoundVolume())
  }
}
