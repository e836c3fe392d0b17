/*
 * Caches the first object its factory yields, returns it on every later get, and then drops the
 * factory.
 */
package service;

public final class ScopedProvider implements Provider {
   /**
    * A sentinel instead of null means a factory that returns null is cached too and not run again.
    */
   public static final Object UNINITIALIZED = new Object();
   public volatile Object instance;
   public volatile Provider factory;

   public ScopedProvider(InstanceProvider factory) {
      this.instance = UNINITIALIZED;
      this.factory = factory;
   }

   /**
    * Returns a new ScopedProvider around provider unless the instanceof check finds it already is
    * one.
    */
   public static Provider wrap(InstanceProvider provider) {
      Object result = provider;
      if (!((Object)provider instanceof ScopedProvider)) {
         result = new ScopedProvider(provider);
      }

      return (Provider)result;
   }

   // Double-checked locking: the factory runs at most once and is released afterwards
   @Override
   public final Object get() {
      Object result = this.instance;
      Object uninitialized = UNINITIALIZED;
      if (result == uninitialized) {
         synchronized(this) {
            result = this.instance;
            if (result == uninitialized) {
               result = this.factory.get();
               Object current = this.instance;
               // Java locks are reentrant, so a factory that calls get on this same provider
               // re-enters and may store a value first. The outer call accepts that only if both
               // results are the same object.
               if (current != uninitialized && current != result) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
               }

               this.instance = result;
               // Clearing the factory lets it be garbage collected. It is never called again
               // because instance no longer holds the sentinel.
               this.factory = null;
            }
         }
      }

      return result;
   }
}
