/*
 * Plays one audio file at a time from a path or URI string and reports pauses through the
 * onPlayingChanged callback. play frees any earlier player, then builds a new MediaPlayer that
 * prepares asynchronously and hands preparation, completion and errors to separate listener
 * objects.
 */
package app.alerts

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException

class AudioPlayer(
    private val context: Context,
    @JvmField val onPlayingChanged: (Boolean) -> Unit
) {
    @JvmField var mediaPlayer: MediaPlayer? = null

    fun play(filePath: String) {
        // Releasing first means a second play call replaces the current playback instead of
        // overlapping it.
        mediaPlayer?.release()
        mediaPlayer = null

        try {
            val player = MediaPlayer()
            mediaPlayer = player
            player.apply {
                setDataSource(context, Uri.parse(filePath))
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
                prepareAsync()
                setOnPreparedListener(PreparedListener(this, this@AudioPlayer))
                setOnCompletionListener(CompletionListener(this@AudioPlayer))
                setOnErrorListener(MediaErrorListener())
            }
        } catch (e: IOException) {
            // Only IOException is caught here, such as from setDataSource; mediaPlayer has already
            // been set to the new player by then.
            context.showToast("Error playing audio file")
        }
    }

    fun pause() {
        // The callback fires only while playback is actually running, so a second pause in a row
        // reports nothing.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            onPlayingChanged(false)
        }
    }

}
