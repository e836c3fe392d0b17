package app.alerts;

import android.media.MediaPlayer;

/**
 * Leaves every player error unhandled.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		// Not handled, so the completion listener runs next.
		return false;
	}
}
