/*
 * Verifies that a view contains eight named children and that its root is a MaterialCardView, then
 * keeps four of them: the close-all, see-all and see-all-features layouts and the title text. Each
 * lookup is followed by a null check that throws a NullPointerException naming that ID. The first
 * absent child in the fixed order therefore stops binding, and later IDs are never examined. No
 * inflate method exists here, so callers inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class FaqHeaderBinding {
    /**
     * The LinearLayout found under layoutCloseAll.
     */
    public final LinearLayout closeAllLayout;

    public final LinearLayout seeAllLayout;

    public final LinearLayout seeAllFeaturesLayout;

    /**
     * The text view found under txtTitle.
     */
    public final AppCompatTextView titleText;

    /**
     * Parameters fill the fields in the same order they are declared.
     */
    public FaqHeaderBinding(LinearLayout closeAllLayout, LinearLayout seeAllLayout,
            LinearLayout seeAllFeaturesLayout, AppCompatTextView titleText) {
        this.closeAllLayout = closeAllLayout;
        this.seeAllLayout = seeAllLayout;
        this.seeAllFeaturesLayout = seeAllFeaturesLayout;
        this.titleText = titleText;
    }

    public static FaqHeaderBinding bind(View view) {
        int id;
        
        // The two arrow images are checked first, so a layout missing both an arrow and any text
        // reports the arrow's ID.
        id = R.id.imgArrowClose;
        // Casting a null result is allowed in Java, so the cast is harmless when the ID is absent.
        // If a view of another class carries the ID, the cast throws ClassCastException before the
        // null check.
        AppCompatImageView imgArrowClose = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (imgArrowClose == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.imgArrowOpenClose;
        AppCompatImageView imgArrowOpenClose = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (imgArrowOpenClose == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.layoutCloseAll;
        LinearLayout layoutCloseAll = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (layoutCloseAll == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // the root view must be a MaterialCardView
        MaterialCardView root = (MaterialCardView) view;
        
        // The root cast sits between the third and fourth lookups. A wrong root type is reported
        // as ClassCastException only when imgArrowClose, imgArrowOpenClose and layoutCloseAll all
        // exist; otherwise the NullPointerException for the missing one comes first.
        id = R.id.layoutSeeAll;
        LinearLayout layoutSeeAll = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (layoutSeeAll == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.layoutSeeAllFeatures;
        LinearLayout layoutSeeAllFeatures = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (layoutSeeAllFeatures == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Both label texts must be present for bind to succeed.
        id = R.id.textCloseAll;
        AppCompatTextView textCloseAll = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (textCloseAll == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.textSeeAll;
        AppCompatTextView textSeeAll = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (textSeeAll == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.txtTitle;
        AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Arguments follow the constructor order: close-all, see-all, see-all-features, then
        // title.
        return new FaqHeaderBinding(layoutCloseAll, layoutSeeAll, layoutSeeAllFeatures, titleText);
    }
  }
