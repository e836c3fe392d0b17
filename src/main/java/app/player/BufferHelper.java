/*
 * Task-runner event whose constructor keeps no arguments, plus an integer combiner and a helper
 * that ends composer groups and a node in a fixed order.
 */
package app.player;

import media.MediaSource;
import runtime.Composer;
import tasks.TaskRunner;

public final class BufferHelper implements TaskRunner.Event {

	public BufferHelper(MediaSource.EventInfo eventInfo, int value) {}

	@Override
	public void invoke(Object player) {
		((MediaSource) player).getClass();
	}

	/**
	 * Integer.hashCode returns its argument, so this is (hash + value) * mask with int wraparound;
	 * for example hash 3, value 4 and mask 31 give 217.
	 */
	public static int hashCombine(int hash, int value, int mask) {
		return (Integer.hashCode(hash) + value) * mask;
	}

	public static void resetBuffers(Composer composer) {
		composer.endGroup();
		composer.endNode();
		composer.endGroup();
		composer.endGroup();
	}
}
