/*
 * Checks that a view holds the children layoutForBgColor and layoutMain, then wraps the root as a
 * LinearLayout. Only the root is kept; the two lookups just make those children required.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class BgCardBinding {
    public final LinearLayout layout;

    public BgCardBinding(LinearLayout root) {
        layout = root;
    }

    /**
     * There is no inflate here, so the caller passes a view it already has. Checks run in order,
     * so with both children absent the message names layoutForBgColor.
     */
    public static BgCardBinding bind(View view) {
        int id;
        
        id = R.id.layoutForBgColor;
        RelativeLayout layoutForBgColor = (RelativeLayout)ViewBindings.findChildViewById(view, id);
        if (layoutForBgColor == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.layoutMain;
        MaterialCardView layoutMain = (MaterialCardView)ViewBindings.findChildViewById(view, id);
        if (layoutMain == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // The LinearLayout cast comes last, so a root of the wrong type shows up as
        // ClassCastException only once both children are found.
        return new BgCardBinding((LinearLayout) view);
    }
}
