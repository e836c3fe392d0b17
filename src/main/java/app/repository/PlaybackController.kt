/*
 * Abstracts a player's lifecycle controls and its readiness and playing-state queries.
 */
package app.repository

interface PlaybackController {
    fun pause()
    fun stop()
    fun release()
    fun isPlaying(): Boolean
    fun isReady(): Boolean
}
