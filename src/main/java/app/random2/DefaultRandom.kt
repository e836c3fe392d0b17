/*
 * Gives RandomSource a per-thread java.util.Random, which a ThreadLocal creates on the first use
 * in each thread.
 */
package app.random2

import java.util.Random

public class DefaultRandom : RandomSource() {
    public val storage: RandomStorage = RandomStorage()

    override fun getImpl(): Random {
        return storage.get()
    }

    public class RandomStorage : ThreadLocal<Random>() {
        public override fun initialValue(): Random = Random()
    }
}
