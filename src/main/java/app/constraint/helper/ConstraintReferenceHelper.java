/*
 * Lets a ConstraintLayout helper push its own visibility and elevation onto the views it
 * references. init reads two opt-in flags from XML attributes. onAttachedToWindow then copies the
 * helper's visibility to each referenced child and adds its elevation to their translationZ.
 * setVisibility and setElevation re-run layout features through g, which forwards to the
 * subclass's f.
 */
package app.constraint.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.LayoutWidget;

public abstract class ConstraintReferenceHelper extends androidx.constraintlayout.widget.ConstraintHelper {

    /**
     * Both flags start false and are set only in init, from attributes present in the XML.
     */
    public boolean
        propagateVisibility,
        propagateElevation;

    public ConstraintReferenceHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void g(ConstraintLayout constraintLayout) {
        f(constraintLayout);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttributes.helperAttributes);

            // Only attribute indices 6 and 22 set a flag, and any other index is skipped.
            for (int i = 0, count = typedArray.getIndexCount(); i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == 6) {
                    propagateVisibility = true;
                }
                else if (attr == 22) {
                    propagateElevation = true;
                }
            }

            // Recycling returns the TypedArray to the platform pool once reading is done.
            typedArray.recycle();
        }
    }

    public void updatePostLayout(LayoutWidget layoutWidget, int widthPx, int heightPx) {
        // Does nothing by default.
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If neither flag is set, the parent lookup and the child loop are skipped entirely.
        if (propagateVisibility || propagateElevation) {
            ViewParent parent = getParent();

            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;

                int vis = getVisibility();
                float elevation = getElevation();

                // Ids with no matching child in mChildrenByIds give null and are passed over.
                for (int i = 0; i < mCount; i++) {
                    int id = mIds[i];
                    View view = constraintLayout.mChildrenByIds.get(id);
                    if (view != null) {
                        if (propagateVisibility) {
                            view.setVisibility(vis);
                        }
                        // The elevation is added to the child's translationZ, not written over it:
                        // a child at 2 under a helper with elevation 4 ends at 6. Zero or negative
                        // elevation leaves children untouched.
                        if (propagateElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // Runs after super so that the parent layout sees the new value when g is called.
        applyLayoutFeatures();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyLayoutFeatures();
    }

    private void applyLayoutFeatures() {
        ViewParent parent = getParent();
        if (parent != null &&
            parent instanceof ConstraintLayout) {
            ConstraintLayout container = (ConstraintLayout) parent;
            // g is final and only calls f, so the subclass's f does the actual work.
            g(container);
        }
    }

}
