package app.sound

/** Audio stream a sound plays on: the alarm stream or the media (music) stream. */
enum class AlarmCategory { ALARM, MUSIC }
