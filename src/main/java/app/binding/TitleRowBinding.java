package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds an icon, a title and a subtitle under a RelativeLayout root.
 */
public final class TitleRowBinding {
    public final RelativeLayout root;

    public final AppCompatImageView icon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public TitleRowBinding(RelativeLayout root, AppCompatImageView icon, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
