package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

/**
 * Holds the views of one elastic row: a divider, an icon and a text under an ElasticLayout root.
 */
public final class ElasticRowBinding {
    public final ElasticLayout root;

    public final View divider;

    public final AppCompatImageView icon;

    public final AppCompatTextView text;

    public ElasticRowBinding(ElasticLayout root, View divider, AppCompatImageView icon,
            AppCompatTextView text) {
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.text = text;
    }
}
