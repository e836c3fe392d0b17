/*
 * Inflates the adapter_item_search_tag layout and binds a card, an inner linear layout and a goal
 * name text under a LinearLayout root. The three-argument inflate delegates to the two-argument
 * one, which does the lookups and throws naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class SearchTagItemBinding {
    public final LinearLayout container;
    public final MaterialCardView cardView;
    public final AppCompatTextView txtGoalName;
    public final LinearLayout parent;
    public final LinearLayout root;

    /**
     * root and container get the same view from inflate. parent is a child layout, not the
     * ViewGroup passed to inflate.
     */
    public SearchTagItemBinding(LinearLayout root, MaterialCardView cardView, LinearLayout container, LinearLayout parent, AppCompatTextView goalNameText) {
        this.root = root;
        this.cardView = cardView;
        this.container = container;
        this.parent = parent;
        this.txtGoalName = goalNameText;
    }

    public static SearchTagItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The two-argument overload never attaches, so attaching happens here with the finished
        // binding's root. parent must be non-null when attachToParent is true.
        SearchTagItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.root);
        }
        return binding;
    }

    public static SearchTagItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent argument only supplies layout params, because attachToRoot is false.
        View root = inflater.inflate(R.layout.adapter_item_search_tag, parent, false);
        int id = R.id.cardView;
        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardView);
        if (cardView != null) {
            // This cast runs only after cardView is found. A root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout linearLayout = (LinearLayout) root;
            id = R.id.parent;
            // Named parent2 to keep it apart from the parent argument. It is the child with
            // R.id.parent.
            LinearLayout parent2 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.parent);
            if (parent2 != null) {
                id = R.id.txtGoalName;
                AppCompatTextView goalNameText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txtGoalName);
                if (goalNameText != null) {
                    // linearLayout fills both the root and the container slots.
                    return new SearchTagItemBinding(linearLayout, cardView, linearLayout, parent2, goalNameText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
