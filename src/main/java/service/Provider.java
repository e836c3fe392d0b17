package service;

/**
 * Supplies an object on demand. Each implementation decides whether it is new or reused.
 */
public interface Provider {
   Object get();
}
