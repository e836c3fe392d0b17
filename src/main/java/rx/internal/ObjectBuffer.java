/*
 * Holds a five-slot array, a current-slot reference that starts at it, and an index.
 */
package rx.internal;

public final class ObjectBuffer<T> {
    public final Object[] slots = new Object[5];
    public int index;
    public Object[] currentSlots = slots;
}
