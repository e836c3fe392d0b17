/*
 * Draws every value from ThreadLocalRandom.current(), so each calling thread uses its own
 * generator.
 */
package app.random

import app.random.base.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by the current thread's [ThreadLocalRandom].
 */
internal class ThreadLocalRandomSource : RandomSource() {

    override fun getRandom(): Random = ThreadLocalRandom.current()

    /**
     * from is inclusive and until exclusive, e.g. (1, 4) yields 1, 2 or 3.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)
}
