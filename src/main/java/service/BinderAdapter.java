/*
 * Turns a raw IBinder into a service object. LinkToDeathTask casts the result to IInterface, so it
 * must implement that.
 */
package service;

import android.os.IBinder;

public interface BinderAdapter {
   Object asInterface(IBinder binder);
}
