/*
 * Completion listener that drops a TaskCompletionSource from the connector's pendingTasks when its
 * task finishes, whether it succeeded, failed or was cancelled.
 */
package service;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveTaskOnComplete implements OnCompleteListener {
   public final ServiceConnector connection;
   public final TaskCompletionSource taskSource;

   public RemoveTaskOnComplete(ServiceConnector connection, TaskCompletionSource taskSource) {
      this.connection = connection;
      this.taskSource = taskSource;
   }

   public final void onComplete(Task task) {
      ServiceConnector owner = this.connection;
      TaskCompletionSource source = this.taskSource;
      // BindTask holds the same lock while adding, so adds and removes on pendingTasks never
      // interleave.
      synchronized(owner.lock) {
         owner.pendingTasks.remove(source);
      }
   }
}
