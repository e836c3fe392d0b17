/*
 * Reports end of playback to an AudioPlayer by calling its onPlayingChanged callback with false;
 * PreparedListener sends the matching true when playback starts.
 */
package app.alerts;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
	public final AudioPlayer audioPlayer;

	/** Constructs a listener that notifies {@code audioPlayer} when playback completes. */
	public CompletionListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		AudioPlayer audioPlayer = this.audioPlayer;
		// Throws before the callback if the player reference is null.
		Intrinsics.checkNotNullParameter(audioPlayer, "this$0");
		audioPlayer.onPlayingChanged.invoke(false);
	}
}
