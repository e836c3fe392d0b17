/*
 * Wraps the adapter_item_question layout in typed references to its root, a card and a question
 * text. inflate builds the tree and passes the root to bind. bind looks up both children and
 * returns a binding only when each is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding {
    /**
     * Holds the view given to bind, cast to RelativeLayout; any other root class throws
     * ClassCastException after the lookups succeed.
     */
    public final RelativeLayout root;

    public final MaterialCardView mainCardView;

    public final AppCompatTextView txtQuestion;

    public CardTextBinding(RelativeLayout root, MaterialCardView card, AppCompatTextView text) {
        this.root = root;
        this.mainCardView = card;
        this.txtQuestion = text;
    }

    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false takes layout params from parent without adding the
        // view. The explicit addView then attaches it only on request, so parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static CardTextBinding bind(View rootView) {
        int id;
        missingId: {
            // mainCardView is looked up first. If both children are missing, id is left at
            // mainCardView and that is the ID reported.
            id = R.id.mainCardView;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.txtQuestion;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // Built only after both lookups return non-null views.
            return new CardTextBinding((RelativeLayout) rootView, card, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
