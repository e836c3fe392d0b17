/*
 * Runs on the connector's handler after a disconnect, removing the death link and clearing the
 * stored service and binding flag.
 */
package service;

public final class UnlinkToDeathTask extends TaskRunnable {
   public final ServiceConnectionImpl connection;

   public UnlinkToDeathTask(ServiceConnectionImpl connection) {
      super();
      this.connection = connection;
   }

   @Override
   public final void execute() {
      ServiceConnector owner = this.connection.owner;
      owner.logger.b("unlinkToDeath");
      // Needs owner.service to be set. Any exception here is caught by run and, with no completion
      // source, reaches no task.
      owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
      owner = this.connection.owner;
      owner.service = null;
      owner.binding = false;
   }
}
