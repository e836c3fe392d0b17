/*
 * Runs on the connector's handler after a service connects. It stores the interface made from the
 * binder and registers the death recipient on it. It then clears the binding flag, runs every
 * action in pendingActions and empties the list.
 */
package service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class LinkToDeathTask extends TaskRunnable {
   public final IBinder binder;
   public final ServiceConnectionImpl connection;

   public LinkToDeathTask(ServiceConnectionImpl connection, IBinder binder) {
      super();
      this.connection = connection;
      this.binder = binder;
   }

   @Override
   public final void execute() {
      ServiceConnector owner = this.connection.owner;
      owner.service = (IInterface) owner.binderAdapter.asInterface(this.binder);
      owner = this.connection.owner;
      owner.logger.b("linkToDeath");

      try {
         // A failed linkToDeath is only logged. The service stays stored and queued actions still
         // run.
         owner.service.asBinder().linkToDeath(owner.deathRecipient, 0);
      } catch (RemoteException e) {
         owner.logger.a(e, "linkToDeath failed", new Object[0]);
      }

      owner.binding = false;
      // Actions run in insertion order on this thread. The list is then cleared so none runs
      // twice.
      ArrayList<Runnable> actions = (ArrayList<Runnable>) owner.pendingActions;
      int count = actions.size();

      for(int index = 0; index < count; ++index) {
         actions.get(index).run();
      }

      owner.pendingActions.clear();
   }
}
