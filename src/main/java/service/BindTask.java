/*
 * Under the connector's lock, registers a caller's task, counts one more user of the shared
 * connection, and hands the wrapped work on. The listener attached here removes the task from
 * pendingTasks once it finishes.
 */
package service;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BindTask extends TaskRunnable {
   public final TaskRunnable innerTask;
   public final ServiceConnector owner;
   public final TaskCompletionSource taskSource;

   /**
    * source goes to the base class and receives any exception thrown by execute. taskSource is the
    * one tracked in pendingTasks.
    */
   public BindTask(ServiceConnector owner, TaskCompletionSource source, TaskCompletionSource taskSource, TaskRunnable innerTask) {
      super(source);
      this.owner = owner;
      this.taskSource = taskSource;
      this.innerTask = innerTask;
   }

   @Override
   public final void execute() {
      synchronized(this.owner.lock) {
         ServiceConnector connector = this.owner;
         TaskCompletionSource source = this.taskSource;
         connector.pendingTasks.add(source);
         source.getTask().addOnCompleteListener(new RemoveTaskOnComplete(connector, source));
         // getAndIncrement returns the old count, so only the first caller sees 0. Later callers
         // log and still enqueue their inner task.
         if (this.owner.connectionCount.getAndIncrement() > 0) {
            this.owner.logger.b("Already connected to the service.");
         }

         ServiceConnector.enqueueTask(this.owner, this.innerTask);
      }
   }
}
