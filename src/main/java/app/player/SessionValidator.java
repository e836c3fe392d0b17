/*
 * Task-runner event whose constructor keeps nothing, plus isSessionReady, which runs
 * ReadyChecker.check on two separate argument triples and then reads readiness from the first
 * composer.
 */
package app.player;

import layout.MeasurePolicy;
import media.MediaSource;
import mediaperiod.MediaPeriodFlags;
import mediaperiod.MediaPeriodInfo;
import runtime.Composer;
import runtime.CompositionContext;
import runtime.ReadyChecker;
import tasks.TaskRunner;

public final class SessionValidator implements TaskRunner.Event {
	public SessionValidator(MediaSource.EventInfo eventInfo, com.google.android.exoplayer2.x_2.a_2 callback) {}

	/**
	 * The cast and the getClass call throw on a null argument or one that is not a MediaSource;
	 * nothing else is done.
	 */
	@Override
	public void invoke(Object player) {
		((MediaSource) player).getClass();
	}

	/**
	 * Applies both checks and reports whether the first composer is ready.
	 */
	public static boolean isSessionReady(Composer composer, MeasurePolicy measurePolicy, MediaPeriodInfo mediaPeriodInfo, Composer contextComposer, CompositionContext compositionContext, MediaPeriodFlags mediaPeriodFlags) {
		ReadyChecker.check(composer, measurePolicy, mediaPeriodInfo);
		ReadyChecker.check(contextComposer, compositionContext, mediaPeriodFlags);
		// Both checks have already run in order; the returned value is read from composer alone.
		return composer.isReady();
	}
}
