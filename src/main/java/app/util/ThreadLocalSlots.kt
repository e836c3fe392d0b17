package app.util

/**
 * Keeps four private per-thread value slots; index zero is named primary.
 */
object ThreadLocalSlots {
    private const val SLOT_COUNT = 4
    const val PRIMARY_INDEX = 0
    private val slots = Array<ThreadLocal<Any?>>(SLOT_COUNT) { ThreadLocal<Any?>() }
}
