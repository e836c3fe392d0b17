/*
 * Unchecked exception whose no-argument constructor always sets a fixed bind-failure message.
 */
package service;

public final class BindFailedException extends RuntimeException {
   public BindFailedException() {
      super("Failed to bind to the service.");
   }
}
