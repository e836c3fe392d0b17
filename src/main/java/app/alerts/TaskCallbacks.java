/*
 * Implements three Play services task callback interfaces with no-op behaviour: completion and
 * failure are ignored, and as a success continuation it yields a task that is already complete.
 */
package app.alerts;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskCallbacks implements OnCompleteListener, SuccessContinuation,
    OnFailureListener {
  // Throws when the given value is not null.
  public static void requireNull(Object value) {
    if (value != null) {
      throw new ClassCastException();
    }
  }

  @Override
  public void onComplete(Task task) {
  }

  @Override
  public void onFailure(Exception e) {
  }

  @Override
  public Task then(Object it) {
    // Tasks.forResult returns a finished task, so a chain continued through onSuccessTask moves on
    // at once with a null result and drops the incoming value.
    return Tasks.forResult(null);
  }
}
