/*
 * Holds one ViewStructure and provides static setters that forward to the platform methods. These
 * setters fill in a node's class name, description, bounds, text and text style before the node is
 * reported.
 */
package app.contentcapture;

import android.view.ViewStructure;

public final class ViewStructureWrapper {

    public final ViewStructure structure;
    public static final class ViewStructureSetters {

    public static void setClassName(ViewStructure viewStructure, String className) {
        viewStructure.setClassName(className);
    }

    public static void setContentDescription(ViewStructure viewStructure, CharSequence charSequence) {
        viewStructure.setContentDescription(charSequence);
    }

    /**
     * left and top are relative to the parent, scrollX and scrollY are the scroll offsets, and
     * width and height give the size.
     */
    public static void setDimens(ViewStructure viewStructure, int left, int top, int scrollX, int scrollY, int width, int height) {
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public static void setText(ViewStructure viewStructure, CharSequence charSequence) {
        viewStructure.setText(charSequence);
    }

    /**
     * style is a bit mask of ViewStructure text-style flags, and both colours are ARGB ints.
     */
    public static void setTextStyle(ViewStructure viewStructure, float size, int foregroundColor, int backgroundColor, int style) {
        viewStructure.setTextStyle(size, foregroundColor, backgroundColor, style);
    }
    }

    public ViewStructureWrapper(ViewStructure structure) {


        this.structure = structure;
    }

}
