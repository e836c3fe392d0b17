/*
 * Builds or wraps the activity_meditation_auto_play view tree. It binds a skip card, a nested
 * TaskDetailsBinding built from the layoutTaskDetails child, and a title text. Inflation always
 * goes through bind, which checks btnSkip, then layoutTaskDetails, then titleText, and throws
 * naming the first one that is absent.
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

/**
 * A card with a title and nested task details binding.
 */
public final class MessageCardBinding {
    public final MaterialCardView btnSkip;
    public final TaskDetailsBinding layoutTaskDetails;
    public final RelativeLayout root;
    public final AppCompatTextView titleText;

    /**
     * card is stored as btnSkip and contentBinding as layoutTaskDetails.
     */
    public MessageCardBinding(RelativeLayout root, MaterialCardView card, TaskDetailsBinding contentBinding, AppCompatTextView titleText) {
        this.root = root;
        this.btnSkip = card;
        this.layoutTaskDetails = contentBinding;
        this.titleText = titleText;
    }

    public static MessageCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, and attaching is done
        // separately.
        View root = inflater.inflate(R.layout.activity_meditation_auto_play, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static MessageCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnSkip;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.layoutTaskDetails;
            View contentBindingView = ViewBindings.findChildViewById(rootView, id);
            if (contentBindingView == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before titleText is
            // checked. Whatever TaskDetailsBinding.bind does with that view therefore happens
            // first.
            TaskDetailsBinding contentBinding = TaskDetailsBinding.bind(contentBindingView);
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws.
            return new MessageCardBinding((RelativeLayout) rootView, card, contentBinding, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
