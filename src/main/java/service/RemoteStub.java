/*
 * Base Binder for a service object: it attaches itself under a descriptor and routes incoming
 * transactions to dispatchTransaction.
 */
package service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
   public RemoteStub(String descriptor) {
      // Attaching this under descriptor lets queryLocalInterface return this object to in-process
      // callers asking for the same descriptor.
      this.attachInterface(this, descriptor);
   }

   /**
    * The base body throws, so a subclass must override it for any call to complete.
    */
   public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      throw null;
   }

   public final IBinder asBinder() {
      return this;
   }

   // Codes above the last user transaction are handled by Binder itself
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code > 16777215) {
         // A system code that Binder does not handle falls through to dispatchTransaction as well.
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // enforceInterface checks the descriptor the caller wrote into data and throws
         // SecurityException on a mismatch, before any dispatch.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.dispatchTransaction(code, data, reply, flags);
   }
}
