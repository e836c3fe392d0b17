/*
 * Holds two fixed integer ids in a shared static array.
 */
package app.resource;

public final class ResourceIds {

    public static final int[] ids = {2130968639, 2130970209};
}
