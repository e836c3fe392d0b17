/*
 * Inflates a coach list item and binds its image and title under an ElasticLayout root. bind looks
 * up the image first, then the title, and throws a NullPointerException naming whichever is
 * missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

public final class ElasticLayoutBinding {
  public final ElasticLayout root;
  public final AppCompatImageView imgTask;
  public final AppCompatTextView txtTitle;

  /**
   * imageView is stored as imgTask and titleView as txtTitle.
   */
  public ElasticLayoutBinding(ElasticLayout root, AppCompatImageView imageView,
      AppCompatTextView titleView) {
    this.root = root;
    this.imgTask = imageView;
    this.txtTitle = titleView;
  }

  /**
   * Inflates with attachToRoot set to false and attaches manually. parent must be non-null when
   * attachToParent is true.
   */
  public static ElasticLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static ElasticLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgTask;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Casts the root only after both children are found.
      return new ElasticLayoutBinding((ElasticLayout) rootView, imageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
