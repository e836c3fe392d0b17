/*
 * Holds typed references to the chat item layout's views, each looked up once by id so callers
 * never search the view tree themselves. Both inflate overloads build the layout and pass its root
 * to bind, which resolves fourteen child views in a fixed order. An instance is created only when
 * every lookup succeeds; the first missing id stops binding with a NullPointerException that names
 * that id's resource. All fields are final and set only by the private constructor, so a returned
 * instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_zalta_dex.xml}.
 */
public final class ZaltaDexItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so a layout whose root is
   * another view type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and receives the view bind found among the root's descendants
   * under the id of the same name.
   */
  @NonNull
  public final LinearLayout layoutSender;

  @NonNull
  public final AppCompatTextView txtSenderMessage;

  @NonNull
  public final LinearLayout layoutAI;

  @NonNull
  public final AppCompatTextView txtAIMessage;

  @NonNull
  public final MaterialCardView crdLayoutRecommend;

  @NonNull
  public final AppCompatImageView imgActivitythumb;

  @NonNull
  public final AppCompatTextView txtActivityTitle;

  @NonNull
  public final LinearLayout layoutCoachDetails;

  @NonNull
  public final AppCompatTextView txtCoachName;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatTextView txtXP;

  @NonNull
  public final MaterialCardView layoutBegin;

  @NonNull
  public final LinearLayout layoutLoader;

  @NonNull
  public final AppCompatTextView txtTyping;

  /**
   * Only bind calls this, and only after all fourteen lookups returned a view, so no argument is
   * ever null.
   */
  private ZaltaDexItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSender,
      @NonNull AppCompatTextView txtSenderMessage,
      @NonNull LinearLayout layoutAI,
      @NonNull AppCompatTextView txtAIMessage,
      @NonNull MaterialCardView crdLayoutRecommend,
      @NonNull AppCompatImageView imgActivitythumb,
      @NonNull AppCompatTextView txtActivityTitle,
      @NonNull LinearLayout layoutCoachDetails,
      @NonNull AppCompatTextView txtCoachName,
      @NonNull AppCompatTextView txtTime,
      @NonNull AppCompatTextView txtXP,
      @NonNull MaterialCardView layoutBegin,
      @NonNull LinearLayout layoutLoader,
      @NonNull AppCompatTextView txtTyping) {
    this.rootView = rootView;
    this.layoutSender = layoutSender;
    this.txtSenderMessage = txtSenderMessage;
    this.layoutAI = layoutAI;
    this.txtAIMessage = txtAIMessage;
    this.crdLayoutRecommend = crdLayoutRecommend;
    this.imgActivitythumb = imgActivitythumb;
    this.txtActivityTitle = txtActivityTitle;
    this.layoutCoachDetails = layoutCoachDetails;
    this.txtCoachName = txtCoachName;
    this.txtTime = txtTime;
    this.txtXP = txtXP;
    this.layoutBegin = layoutBegin;
    this.layoutLoader = layoutLoader;
    this.txtTyping = txtTyping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZaltaDexItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params on the layout's root tag are not resolved against any
    // parent, and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZaltaDexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off here. The parent still lets the root's layout params be built
    // for it. If inflate attached the view, it would return the parent rather than the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.adapter_item_zalta_dex, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZaltaDexItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a run with no
    // misses reaches the return.
    missingId: {
      id = R.id.layoutSender;
      LinearLayout layoutSender = ViewBindings.findChildViewById(rootView, id);
      if (layoutSender == null) {
        break missingId;
      }
      id = R.id.txtSenderMessage;
      AppCompatTextView txtSenderMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderMessage == null) {
        break missingId;
      }
      id = R.id.layoutAI;
      LinearLayout layoutAI = ViewBindings.findChildViewById(rootView, id);
      if (layoutAI == null) {
        break missingId;
      }
      id = R.id.txtAIMessage;
      AppCompatTextView txtAIMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtAIMessage == null) {
        break missingId;
      }
      id = R.id.crdLayoutRecommend;
      MaterialCardView crdLayoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (crdLayoutRecommend == null) {
        break missingId;
      }
      id = R.id.imgActivitythumb;
      AppCompatImageView imgActivitythumb = ViewBindings.findChildViewById(rootView, id);
      if (imgActivitythumb == null) {
        break missingId;
      }
      id = R.id.txtActivityTitle;
      AppCompatTextView txtActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTitle == null) {
        break missingId;
      }
      id = R.id.layoutCoachDetails;
      LinearLayout layoutCoachDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoachDetails == null) {
        break missingId;
      }
      id = R.id.txtCoachName;
      AppCompatTextView txtCoachName = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachName == null) {
        break missingId;
      }
      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.txtXP;
      AppCompatTextView txtXP = ViewBindings.findChildViewById(rootView, id);
      if (txtXP == null) {
        break missingId;
      }
      id = R.id.layoutBegin;
      MaterialCardView layoutBegin = ViewBindings.findChildViewById(rootView, id);
      if (layoutBegin == null) {
        break missingId;
      }
      id = R.id.layoutLoader;
      LinearLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      id = R.id.txtTyping;
      AppCompatTextView txtTyping = ViewBindings.findChildViewById(rootView, id);
      if (txtTyping == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all child lookups have succeeded.
      return new ZaltaDexItemBinding((LinearLayout) rootView, layoutSender, txtSenderMessage, layoutAI, txtAIMessage, crdLayoutRecommend, imgActivitythumb, txtActivityTitle, layoutCoachDetails, txtCoachName, txtTime, txtXP, layoutBegin, layoutLoader, txtTyping);
    }
    // getResourceName gives the full resource name of the missing id. For example, if txtXP is
    // absent, id still equals R.id.txtXP and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
