/*
 * Shares one zero-length int array so callers need not allocate empty ones.
 */
package app.shimmer;

public final class IntArrays {
    public static final int[] EMPTY = new int[0];
}
