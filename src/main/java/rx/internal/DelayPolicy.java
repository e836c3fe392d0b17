/*
 * Declares three policy constants, IMMEDIATE, BOUNDARY and END, in that ordinal order.
 */
package rx.internal;

public enum DelayPolicy {
    IMMEDIATE,
    BOUNDARY,
    END
}
