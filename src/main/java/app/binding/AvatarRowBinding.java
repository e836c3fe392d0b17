package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one avatar row: a circular image and a name text under a RelativeLayout root.
 */
public final class AvatarRowBinding {
    public final RelativeLayout root;

    public final CircleImageView avatar;

    public final AppCompatTextView nameText;

    public AvatarRowBinding(RelativeLayout root, CircleImageView avatar, AppCompatTextView nameText) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
    }
}
