/*
 * Minimal IInterface holding an IBinder and a descriptor string; asBinder hands back the stored
 * binder unchanged.
 */
package service;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public BinderWrapper(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   public final IBinder asBinder() {
      return this.binder;
   }
}
