/*
 * Holds a RelativeLayout root, an overlay image and two text views passed in by the caller. The
 * constructor's titleText fills txtDayNumber and subtitleText fills txtReward, so argument order
 * decides which field gets which view.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class TitleRowBinding {
    public final RelativeLayout root;

    public final AppCompatImageView imgOverlay;

    public final AppCompatTextView txtDayNumber;

    public final AppCompatTextView txtReward;

    public TitleRowBinding(RelativeLayout root, AppCompatImageView icon, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        this.root = root;
        this.imgOverlay = icon;
        this.txtDayNumber = titleText;
        this.txtReward = subtitleText;
    }
}
