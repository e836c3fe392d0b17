/*
 * Set of non-null objects kept in a power-of-two array with a mask, a size count and a resize
 * threshold at three quarters of capacity. add finds a slot from a mixed hash and ignores an
 * element equal to one already stored. removeAndShift deletes an entry and closes the gap so later
 * lookups do not stop early at an empty slot. Both methods update the shared size field.
 */
package rx.internal;

public final class ObjectHashSet<T> {
    public T[] table;
    public int mask;
    public int threshold;
    public int size;

    public ObjectHashSet() {
        int initialCapacity = 16;
        // Rounds the initial capacity up to a power of two: numberOfLeadingZeros(15) is 28, so 1
        // << 4 gives 16, mask 15 and threshold 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(initialCapacity - 1));
        this.mask = capacity - 1;
        this.threshold = (int) (((float) capacity) * 0.75f);
        this.table = (T[]) new Object[capacity];

    }

    // Open addressing with linear probing; grows to twice the size once the load factor is reached.
    public final void add(Object obj) {
        T[] tab = this.table;
        int m = this.mask;
        // Multiplying spreads the hashCode bits, and XOR with the top 16 bits mixes high bits into
        // the low bits that the mask keeps. A null obj throws NullPointerException.
        int hash = obj.hashCode() * -1640531527;
        int pos = (hash ^ (hash >>> 16)) & m;
        T item = tab[pos];
        if (item == null) {
            tab[pos] = (T) obj;
            int size = this.size + 1;
            this.size = size;
            // For example, the 12th element in a 16-slot table reaches threshold 12, and the table
            // becomes 32 slots with threshold 24.
            if (size >= this.threshold) {
                T[] oldTable = this.table;
                int length = oldTable.length;
                int n = length << 1;
                int nMask = n - 1;
                Object[] newTable = new Object[n];
                int remaining = size;
                // The loop runs exactly size times, walking the old table from its end and
                // skipping empty slots, because size counts every stored element.
                while (remaining-- != 0) {
                    do {
                        length--;
                        item = oldTable[length];
                    } while (item == null);
                    int hash2 = item.hashCode() * -1640531527;
                    int p = (hash2 ^ (hash2 >>> 16)) & nMask;
                    if (newTable[p] != null) {
                        do {
                            p = (p + 1) & nMask;
                        } while (newTable[p] != null);
                    }
                    newTable[p] = oldTable[length];
                }
                this.mask = nMask;
                this.threshold = (int) (((float) n) * 0.75f);
                this.table = (T[]) newTable;
            }
        } else if (item.equals(obj)) {
        } else {
            // The table always has an empty slot, because it grows before size can reach its
            // length, so this loop always ends.
            while (true) {
                pos = (pos + 1) & m;
                item = tab[pos];
                if (item == null) {
                    tab[pos] = (T) obj;
                    int size2 = this.size + 1;
                    this.size = size2;
                    if (size2 >= this.threshold) {
                        T[] oldTable2 = this.table;
                        int length2 = oldTable2.length;
                        int n2 = length2 << 1;
                        int nMask2 = n2 - 1;
                        Object[] newTable2 = new Object[n2];
                        int remaining2 = size2;
                        while (remaining2-- != 0) {
                            do {
                                length2--;
                                item = oldTable2[length2];
                            } while (item == null);
                            int hash3 = item.hashCode() * -1640531527;
                            int p2 = (hash3 ^ (hash3 >>> 16)) & nMask2;
                            if (newTable2[p2] != null) {
                                do {
                                    p2 = (p2 + 1) & nMask2;
                                } while (newTable2[p2] != null);
                            }
                            newTable2[p2] = oldTable2[length2];
                        }
                        this.mask = nMask2;
                        this.threshold = (int) (((float) n2) * 0.75f);
                        this.table = (T[]) newTable2;
                        return;
                    }
                    return;
                } else if (item.equals(obj)) {
                    return;
                }
            }
        }
    }

    // Clears the slot at pos and shifts following entries of the probe chain back into the gap.
    public final void removeAndShift(int pos, int mask, Object[] slots) {
        // pos must hold an element, and mask and slots must describe this set's current table.
        this.size--;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                Object obj = slots[next];
                // An empty slot ends the probe chain, so the current gap can be cleared and
                // nothing further needs to move.
                if (obj == null) {
                    slots[pos] = null;
                    return;
                }
                int hash = obj.hashCode() * -1640531527;
                int home = (hash ^ (hash >>> 16)) & mask;
                // The entry at next may move back into the gap only if its home slot lies
                // cyclically outside (pos, next]. With mask 15 and pos 3, next 5: home 2 moves (3
                // >= 2), while home 4 stays, since 3 >= 4 and 4 > 5 are both false.
                if (pos <= next ? pos >= home || home > next : pos >= home && home > next) {
                    slots[pos] = obj;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }
}
