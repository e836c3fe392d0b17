/*
 * Holds an ElasticLayout root, a divider view, an icon and a title text. There is no bind method,
 * so the caller must find and pass all four views, and the fields never change after construction.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

public final class ElasticRowBinding {
    public final ElasticLayout rootView;

    public final View divider;

    public final AppCompatImageView imgIcon;

    public final AppCompatTextView txtTitle;

    public ElasticRowBinding(ElasticLayout root, View divider, AppCompatImageView icon,
            AppCompatTextView text) {
        this.rootView = root;
        this.divider = divider;
        this.imgIcon = icon;
        this.txtTitle = text;
    }
}
