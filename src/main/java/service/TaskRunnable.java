/*
 * Base Runnable for connector work. Subclasses implement execute, and run routes any Exception
 * into an optional TaskCompletionSource.
 */
package service;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
   private final TaskCompletionSource completionSource;

   public TaskRunnable() {
      this.completionSource = null;
   }

   public TaskRunnable(TaskCompletionSource completionSource) {
      this.completionSource = completionSource;
   }

   @Override
   public final void run() {
      try {
         this.execute();
      } catch (Exception e) {
         // Only Exception is caught; Errors propagate. With the no-argument constructor the source
         // is null, so the exception is dropped.
         this.setError(e);
      }

   }

   public void setError(Exception e) {
      TaskCompletionSource source = this.completionSource;
      if (source != null) {
         // trySetException does nothing if the task already completed, so a late failure cannot
         // overwrite an earlier result.
         source.trySetException(e);
      }

   }

   public final TaskCompletionSource getCompletionSource() {
      return this.completionSource;
   }

   public abstract void execute();
}
