/*
 * Immutable holder grouping a ColorSpaceKey, a ViewingConditions and an int index; the constructor
 * only assigns the three fields.
 */
package app.pair;

import colorspace.ColorSpaceKey;

public final class TaggedHolder {
    public final ColorSpaceKey source;
    public final ViewingConditions target;
    public final int index;

    public TaggedHolder(ColorSpaceKey source, ViewingConditions target, int index) {
        this.source = source;
        this.target = target;
        this.index = index;
    }
}
