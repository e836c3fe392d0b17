/*
 * Checks that a view holds a card, a down arrow image, an open/close layout and a RecyclerView,
 * and that its root is a LinearLayout. It returns a binding exposing the arrow, the open/close
 * layout and the list. Lookups run in a fixed order, and the first missing ID raises a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class FaqItemBinding {
    /**
     * The image found under imgDown.
     */
    public final AppCompatImageView arrowImage;

    public final RelativeLayout openCloseLayout;

    /**
     * The RecyclerView found under recyclerViewFaq. Nothing here sets its adapter or layout
     * manager, so the caller must set them.
     */
    public final RecyclerView faqList;

    public FaqItemBinding(AppCompatImageView arrowImage, RelativeLayout openCloseLayout,
            RecyclerView faqList) {
        this.arrowImage = arrowImage;
        this.openCloseLayout = openCloseLayout;
        this.faqList = faqList;
    }

    /**
     * The caller supplies an inflated view, since this class has no inflate. cardMainLayoutFaq is
     * required even though the returned binding has no field for it.
     */
    public static FaqItemBinding bind(View view) {
        int id;
        
        // cardMainLayoutFaq is checked first, so with every child missing the message names it.
        id = R.id.cardMainLayoutFaq;
        MaterialCardView cardMainLayoutFaq = (MaterialCardView)ViewBindings.findChildViewById(view, id);
        if (cardMainLayoutFaq == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.imgDown;
        AppCompatImageView arrowImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (arrowImage == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.layoutOpenCloseFaq;
        RelativeLayout openCloseLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
        if (openCloseLayout == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // This is the last lookup; reaching the root cast below means all four IDs resolved.
        id = R.id.recyclerViewFaq;
        RecyclerView recyclerViewFaq = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (recyclerViewFaq == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // the root view must be a LinearLayout
        LinearLayout root = (LinearLayout) view;
        // The binding has no root field, so callers keep their own reference to the view they
        // passed in.
        return new FaqItemBinding(arrowImage, openCloseLayout, recyclerViewFaq);
    }
}
