/*
 * Binds a step-entry field to its host context, which must implement StepDialogListener or
 * construction throws.
 */
package level.game.stepCounter

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

class StepDialog(_context: Context) {
    val context: Context = _context

    val listener: StepDialogListener = try {
        _context as StepDialogListener
    } catch (e: ClassCastException) {
        throw ClassCastException("${context}must implement StepDialogListener")
    }

    /**
     * Must be assigned before the submit action runs.
     */
    lateinit var editText: AppCompatEditText

    interface StepDialogListener {
        fun onSubmit(steps: String)
        fun onCancel()
    }

}
