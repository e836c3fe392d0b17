/*
 * Task-runner event whose constructor keeps none of its arguments, plus static helpers.
 * dispatchEvent calls the function with payload, composer and eventId, and opens the group keyed
 * by rendererLabel only after that call returns.
 */
package app.player;

import composable.ComposableFunction;
import media.MediaSource;
import runtime.ComposableLambdaWrapper;
import runtime.Composer;
import tasks.TaskRunner;

public final class EventDispatcher implements TaskRunner.Event {

	public EventDispatcher(MediaSource.EventInfo eventInfo, float value) {}

	public static void failWithType(int minSdk, int sdkInt, Class type) {
		throw null;
	}

	/**
	 * The cast and the getClass call throw if the argument is null or is not a MediaSource;
	 * nothing else happens.
	 */
	@Override
	public void invoke(Object player) {
		((MediaSource) player).getClass();
	}

	/**
	 * Invokes the function with the payload, then starts the given group on the composer.
	 */
	public static void dispatchEvent(int eventId, ComposableFunction eventDescription, ComposableLambdaWrapper payload, Composer firePoint, int rendererLabel) {
		eventDescription.invoke(payload, firePoint, eventId);
		firePoint.startGroup(rendererLabel);
	}
}
