/*
 * Under the connector's lock, releases one user of the shared connection and tears the connection
 * down when no users remain.
 */
package service;

public final class UnbindTask extends TaskRunnable {
   public final ServiceConnector owner;

   public UnbindTask(ServiceConnector owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void execute() {
      synchronized(this.owner.lock) {
         // A count already at or below 0 is not decremented. Otherwise 2 becomes 1 and the
         // connection stays, while 1 becomes 0 and teardown follows. resetState runs in every
         // teardown, even when no service was stored.
         if (this.owner.connectionCount.get() <= 0 || this.owner.connectionCount.decrementAndGet() <= 0) {
            ServiceConnector connector = this.owner;
            if (connector.service != null) {
               connector.logger.b("Unbind from service.");
               this.owner.context.unbindService(this.owner.serviceConnection);
               connector = this.owner;
               connector.binding = false;
               connector.service = null;
               connector.serviceConnection = null;
            }

            this.owner.resetState();
            return;
         }

         this.owner.logger.b("Leaving the connection open for other ongoing calls.");
      }
   }
}
