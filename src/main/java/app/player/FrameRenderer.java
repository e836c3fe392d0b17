/*
 * Task-runner event holding nothing from its constructor, plus a static helper that creates a box
 * measure policy between two group starts on one composer.
 */
package app.player;

import alignment.AlignmentVertical;
import foundation.BoxMeasure;
import layout.MeasurePolicy;
import media.MediaSource;
import runtime.ComposerImpl;
import tasks.TaskRunner;
import trackselection.TrackSelector;
import trackselection.TrackSelectorResult;

public final class FrameRenderer implements TaskRunner.Event
{
	public FrameRenderer(MediaSource.EventInfo eventInfo, TrackSelector trackSelector, TrackSelectorResult trackSelectorResult) {}

	public static MeasurePolicy renderFrameWithSampling(
		ComposerImpl composer,
		int groupKey,
		AlignmentVertical alignment,
		boolean propagate,
		ComposerImpl measureComposer,
		int endKey
	)
	{ composer.startGroup(groupKey);
		// The policy is built from alignment, propagate and measureComposer after groupKey has
		// started and before endKey does; this method ends neither group.
		MeasurePolicy measurePolicy = BoxMeasure.createMeasurePolicy(alignment,propagate,measureComposer);
		composer.startGroup(endKey);
		return measurePolicy;
	}

	/**
	 * The cast and the getClass call throw on a null argument or one that is not a MediaSource.
	 */
	@Override
	public void invoke(Object mediaSource) { ((MediaSource) mediaSource).getClass(); }
}
