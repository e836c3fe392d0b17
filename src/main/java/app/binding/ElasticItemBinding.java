package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

/**
 * Holds the views of one elastic item row, all final and assigned once by the constructor with no
 * null checks.
 */
public final class ElasticItemBinding {
    public final ElasticLayout root;

    public final AppCompatImageView image;

    public final AppCompatTextView text;

    public ElasticItemBinding(ElasticLayout root, AppCompatImageView image, AppCompatTextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }
}
