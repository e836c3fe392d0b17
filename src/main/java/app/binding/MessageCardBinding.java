package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * A card with a title and nested task details binding; no bind method, so the caller supplies all
 * parts.
 */
public final class MessageCardBinding {
    public final MaterialCardView card;
    public final TaskDetailsBinding contentBinding;
    public final RelativeLayout root;
    public final AppCompatTextView titleText;

    public MessageCardBinding(RelativeLayout root, MaterialCardView card, TaskDetailsBinding contentBinding, AppCompatTextView titleText) {
        this.root = root;
        this.card = card;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
    }
}
