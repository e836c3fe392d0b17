/*
 * Binds an already inflated card view, whose root is itself a MaterialCardView, to its background
 * image, main layout and alert text. There is no inflate, so callers pass a ready view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class ExploreItemBinding {
    public final AppCompatTextView txtAlertMsg;
    public final LinearLayout layoutExploreMain;
    public final AppCompatImageView imgBg;
    public final MaterialCardView crdUpdateAlert;

    /**
     * The card argument is the root view itself.
     */
    public ExploreItemBinding(MaterialCardView card, AppCompatImageView imageBackground, LinearLayout mainLayout, AppCompatTextView alertText) {
        this.crdUpdateAlert = card;
        this.imgBg = imageBackground;
        this.layoutExploreMain = mainLayout;
        this.txtAlertMsg = alertText;
    }

    public static ExploreItemBinding bind(View view) {
        // This cast runs before any lookup. A root of another type therefore fails with
        // ClassCastException, not with the missing-ID message.
        MaterialCardView cardView = (MaterialCardView) view;
        int id = R.id.imgBg;
        AppCompatImageView imageBackground = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgBg);
        if (imageBackground != null) {
            id = R.id.layoutExploreMain;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutExploreMain);
            if (mainLayout != null) {
                id = R.id.txtAlertMsg;
                AppCompatTextView alertText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtAlertMsg);
                if (alertText != null) {
                    // txtExplore must be present for bind to succeed, but it is only checked and
                    // is not kept in any field.
                    id = R.id.txtExplore;
                    AppCompatTextView exploreText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtExplore);
                    if (exploreText != null) {
                        return new ExploreItemBinding(cardView, imageBackground, mainLayout, alertText);
                    }
                }
            }
        }
        // id holds the last ID tried. For example, when imgBg and layoutExploreMain are found but
        // txtAlertMsg is not, the message names txtAlertMsg.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
