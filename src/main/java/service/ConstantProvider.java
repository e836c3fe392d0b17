/*
 * Provider that returns the object given at construction on every get call.
 */
package service;

public final class ConstantProvider implements InstanceProvider {
   public final Object instance;

   public ConstantProvider(Object instance) {
      this.instance = instance;
   }

   @Override
   public final Object get() {
      return this.instance;
   }
}
