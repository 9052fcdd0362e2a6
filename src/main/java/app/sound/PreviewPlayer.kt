package app.sound

/** Told when a previewed sound can't be played. */
fun interface PreviewPlayer {
    fun onError()
}
