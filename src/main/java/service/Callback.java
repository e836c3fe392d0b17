/*
 * Single-method interface for an action with no arguments and no result.
 */
package service;

public interface Callback {
   void invoke();
}
