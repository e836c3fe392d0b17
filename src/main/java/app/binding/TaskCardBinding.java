/*
 * Binds a card whose MaterialCardView root holds a task image. bind requires imgTask and
 * layoutForBgColor to exist, in that order, keeps the image and the card, and throws a
 * NullPointerException naming the first ID missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class TaskCardBinding {
  public final AppCompatImageView imgTask;
  public final MaterialCardView layoutPremiumCard;

  /**
   * imageView is stored as imgTask and cardView as layoutPremiumCard.
   */
  public TaskCardBinding(AppCompatImageView imageView, MaterialCardView cardView) {
    this.imgTask = imageView;
    this.layoutPremiumCard = cardView;
  }


  public static TaskCardBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.imgTask;
      AppCompatImageView imgTask = ViewBindings.findChildViewById(view, R.id.imgTask);
      if (imgTask == null) { break missingId; }

      id = R.id.layoutForBgColor;
      RelativeLayout layoutForBgColor = ViewBindings.findChildViewById(view, R.id.layoutForBgColor);
      if (layoutForBgColor == null) { break missingId; }

      // The root itself becomes layoutPremiumCard. A root that is not a MaterialCardView throws
      // ClassCastException only after both children are found.
      MaterialCardView cardView = (MaterialCardView) view;
      return new TaskCardBinding(
          imgTask, cardView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
