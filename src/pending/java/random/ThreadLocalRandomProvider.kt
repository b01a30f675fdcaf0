/*
 * Backs RandomSource with per-thread ThreadLocalRandom generators.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randomsource.RandomSource

class ThreadLocalRandomProvider : RandomSource() {
    /**
     * Not cached, so each calling thread gets its own generator.
     */
    override fun backingRandom(): Random = ThreadLocalRandom.current()
}
