package app.alerts;

import android.media.MediaPlayer;

/**
 * Starts playback once the player is ready and reports it as playing.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
	public final MediaPlayer mediaPlayer;
	public final AudioPlayer audioPlayer;

	/** Constructs a listener that starts {@code mediaPlayer} and notifies {@code audioPlayer} when it is ready. */
	public PreparedListener(MediaPlayer mediaPlayer, AudioPlayer audioPlayer) {
		this.mediaPlayer = mediaPlayer;
		this.audioPlayer = audioPlayer;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		MediaPlayer mediaPlayer = this.mediaPlayer;
		lr.l_2.f(mediaPlayer, "$player");
		AudioPlayer audioPlayer = this.audioPlayer;
		lr.l_2.f(audioPlayer, "this$0");
		// Playback starts before listeners are told it is playing, so the flag never runs ahead of
		// the audio.
		mediaPlayer.start();
		audioPlayer.onPlayingChanged.invoke(true);
	}
}
