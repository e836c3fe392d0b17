/*
 * Turns each sensor reading into a g-force magnitude and calls the listener's onShake when it is
 * above 2.3; nothing is computed while no listener is set. Readings are skipped while
 * ErrorGuard.isDisabled returns true, and any throwable is passed to ErrorGuard.report instead of
 * being thrown.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import app.guard.ErrorGuard

class ShakeDetector : SensorEventListener {

    /**
     * Notified when the measured g-force exceeds the shake threshold.
     */
    @JvmField
    var listener: ShakeListener? = null

    interface ShakeListener {
        fun onShake()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (ErrorGuard.isDisabled(this)) {
            return
        }
        try {
            listener?.let {
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                val gForce = Math.sqrt(x * x + y * y + z * z)

                // A reading of (2, 1.5, 0) g gives sqrt(4 + 2.25) = 2.5, which fires onShake.
                if (gForce > 2.3) {
                    it.onShake()
                }
            }
        } catch (e: Throwable) {
            ErrorGuard.report(this, e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
