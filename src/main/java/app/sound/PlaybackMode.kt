package app.sound

/** REAL plays a ringing alarm (falls back to the default sound on failure); PREVIEW only tries the sound. */
enum class PlaybackMode { REAL, PREVIEW }
