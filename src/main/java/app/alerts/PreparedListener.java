/*
 * Starts a prepared MediaPlayer and tells its AudioPlayer that playback began by calling
 * onPlayingChanged with true; CompletionListener later sends false.
 */
package app.alerts;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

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
		Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
		AudioPlayer audioPlayer = this.audioPlayer;
		Intrinsics.checkNotNullParameter(audioPlayer, "this$0");
		// Start comes before the callback, so listeners see true only after playback has been
		// started.
		mediaPlayer.start();
		audioPlayer.onPlayingChanged.invoke(true);
	}
}
