/*
 * Holds static attribute-id arrays, one per helper or layout kind, for use with
 * obtainStyledAttributes. ConstraintReferenceHelper passes helperAttributes when it reads its XML
 * attributes.
 */
package app.constraint.helper;

/**
 * The arrays are public and can be changed in place, and every caller shares them.
 */
public final class StyleableAttributes {

    /** Styleable attribute id arrays. */
    public static final int[]
        referencedIds = {},
        helperAttributes = {},
        groupAttributes = {},
        flowAttributes = {},
        barrierAttributes = {},
        placeholderAttributes = {},
        motionAttributes = {},
        layoutAttributes = { 2130969722, 2130969725 },
        constraintAttributes = {
            16842972,
            16843551,
            2130969445,
            2130969699,
            2130970248,
        },
        guidelineAttributes = { android.R.attr.id, 2130969019 },
        transformAttributes = {},
        circularAttributes = {
            2130969019,
            2130969831,
            2130969832,
            2130969833,
            2130969834
        };
}
