/*
 * Receives bind callbacks for a ServiceConnector and moves the follow-up work onto the connector's
 * handler. A connect posts a LinkToDeathTask carrying the new binder, and a disconnect posts an
 * UnlinkToDeathTask. Both go through the same handler, so they run one after another in posting
 * order.
 */
package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
   public final ServiceConnector owner;

   public ServiceConnectionImpl(ServiceConnector owner) {
      this.owner = owner;
   }

   public final void onServiceConnected(ComponentName name, IBinder binder) {
      ServiceConnector connector = this.owner;
      connector.logger.b("ServiceConnectionImpl.onServiceConnected(%s)", name);
      LinkToDeathTask task = new LinkToDeathTask(this, binder);
      connector.getHandler().post(task);
   }

   public final void onServiceDisconnected(ComponentName name) {
      ServiceConnector connector = this.owner;
      connector.logger.b("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
      UnlinkToDeathTask task = new UnlinkToDeathTask(this);
      connector.getHandler().post(task);
   }
}
