/*
 * Subtype of Provider with no added members; ScopedProvider's constructor and wrap accept only
 * this type.
 */
package service;

public interface InstanceProvider extends Provider {
}
