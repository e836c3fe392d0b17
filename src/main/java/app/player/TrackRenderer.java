/*
 * Task-runner event that keeps none of its constructor arguments, with two static helpers: one
 * logs under a tag built from a prefix and an index, the other builds a box measure policy between
 * two group starts.
 */
package app.player;

import alignment.AlignmentVertical;
import foundation.BoxMeasure;
import layout.MeasurePolicy;
import media.MediaSource;
import runtime.Composer;
import tasks.Logger;
import tasks.TaskRunner;

public final class TrackRenderer implements TaskRunner.Event {
	public TrackRenderer(MediaSource.EventInfo eventInfo, boolean flag) {}

	public static void logTagged(String tag, int index, String message) {
		// The tag is the prefix followed by the decimal index, so "Track" and 2 give "Track2"; the
		// message is passed to Logger.log before the tag.
		Logger.log(message, new StringBuilder(tag).append(index).toString());
	}

	@Override
	public void invoke(Object player) {
		((MediaSource) player).getClass();
	}

	public static MeasurePolicy renderTrackSegment(
			Composer trackState, int index, AlignmentVertical laneSpec,
			boolean seekMode, Composer timeline, int renderPhase) {
		trackState.startGroup(index);
		// Built after group index has started and before renderPhase does, using laneSpec,
		// seekMode and timeline; this method ends neither group.
		MeasurePolicy trackSegment = BoxMeasure.createMeasurePolicy(laneSpec, seekMode, timeline);
		trackState.startGroup(renderPhase);
		return trackSegment;
	}
}
