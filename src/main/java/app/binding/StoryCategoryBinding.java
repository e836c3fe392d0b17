/*
 * Inflates adapter_items_sleep_category_story under a parent without attaching it and checks three
 * children. It returns a binding for the root, a see-all text, the story list and a title. There
 * is no separate bind, so an existing view cannot be wrapped through this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class StoryCategoryBinding {
    public final LinearLayout root;

    public final AppCompatTextView btnSeeAll;

    /**
     * Refers to the same LinearLayout as root, because inflate passes the root in both positions.
     */
    public final LinearLayout mainView;

    public final RecyclerView recyclerViewStoryList;

    public final AppCompatTextView txtTitle;

    public StoryCategoryBinding(LinearLayout root, AppCompatTextView seeAllButton,
            LinearLayout listContainer, RecyclerView storyList, AppCompatTextView titleText) {
        this.root = root;
        this.btnSeeAll = seeAllButton;
        this.mainView = listContainer;
        this.recyclerViewStoryList = storyList;
        this.txtTitle = titleText;
    }

    public static StoryCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params only. attachToRoot is false and nothing here adds the
        // view, so the caller must attach it.
        View view = inflater.inflate(R.layout.adapter_items_sleep_category_story, parent, false);
        int id;
        
        id = R.id.btnSeeAll;
        AppCompatTextView seeAllButton = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (seeAllButton == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // The root cast follows the first lookup, so a missing btnSeeAll is reported before a
        // wrongly typed root.
        LinearLayout root = (LinearLayout) view;
        
        // A RecyclerView is required under recyclerViewStoryList; its adapter is not set here.
        id = R.id.recyclerViewStoryList;
        RecyclerView storyList = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (storyList == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.txtTitle;
        AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Arguments run root, see-all text, list container, list, title, matching the constructor.
        return new StoryCategoryBinding(root, seeAllButton, root, storyList, titleText);
    }
}
