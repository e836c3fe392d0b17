package app.tracking

/**
 * Time the app has spent in the foreground: startTime is when the current stretch began and
 * totalTime the sum of the finished ones, both in milliseconds.
 */
object AppStartTracker {
    /**
     * True while startTime marks a stretch that has not yet been added to totalTime.
     */
    var isTracking = false
    var startTime = 0L
    var totalTime = 0L
}
