/*
 * Binds the referrals fragment layout. inflate builds it, optionally adding it to a parent, and
 * bind looks up nine children in a fixed order, stopping at the first one missing. The toolbar and
 * loader children are wrapped through their own bind methods, and the list child is cast to
 * RecyclerView and wrapped in a RecyclerBinding. webFrame is wrapped in a FrameBinding2 when the
 * binding is constructed. The resulting object holds only final fields, and a successful bind
 * leaves none of them null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/fragment_referrals.xml}.
 */
public final class ReferralsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final RecyclerBinding layoutRecyclerView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final AppCompatTextView txtTandC;

  @NonNull
  public final MaterialCardView btnRefer;

  @NonNull
  public final MaterialCardView btnInviteLink;

  @NonNull
  public final RelativeLayout webLayout;

  @NonNull
  public final FrameBinding2 webFrame;

  private ReferralsBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LoaderBinding layoutLoader,
      @NonNull RecyclerBinding layoutRecyclerView,
      @NonNull LinearLayout layoutEmpty,
      @NonNull AppCompatTextView txtTandC,
      @NonNull MaterialCardView btnRefer,
      @NonNull MaterialCardView btnInviteLink,
      @NonNull RelativeLayout webLayout,
      @NonNull FrameBinding2 webFrame) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutLoader = layoutLoader;
    this.layoutRecyclerView = layoutRecyclerView;
    this.layoutEmpty = layoutEmpty;
    this.txtTandC = txtTandC;
    this.btnRefer = btnRefer;
    this.btnInviteLink = btnInviteLink;
    this.webLayout = webLayout;
    this.webFrame = webFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation rather than inside inflate, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the next lookup, so ToolbarBinding.bind runs even if a
      // later view turns out to be missing and the whole bind throws.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // The cast assumes the view under this ID is a RecyclerView. Any other class throws
      // ClassCastException instead of the missing-view error.
      RecyclerBinding binding_layoutRecyclerView = new RecyclerBinding((RecyclerView) layoutRecyclerView);
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      id = R.id.txtTandC;
      AppCompatTextView txtTandC = ViewBindings.findChildViewById(rootView, id);
      if (txtTandC == null) {
        break missingId;
      }
      id = R.id.btnRefer;
      MaterialCardView btnRefer = ViewBindings.findChildViewById(rootView, id);
      if (btnRefer == null) {
        break missingId;
      }
      id = R.id.btnInviteLink;
      MaterialCardView btnInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteLink == null) {
        break missingId;
      }
      id = R.id.webLayout;
      RelativeLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }
      id = R.id.webFrame;
      // webFrame is found as a plain FrameLayout and only wrapped when the binding is constructed
      // below.
      FrameLayout webFrame = ViewBindings.findChildViewById(rootView, id);
      if (webFrame == null) {
        break missingId;
      }

      // Casting rootView assumes the fragment layout's root is a RelativeLayout.
      return new ReferralsBinding((RelativeLayout) rootView, binding_layoutToolbar, binding_layoutLoader, binding_layoutRecyclerView, layoutEmpty, txtTandC, btnRefer, btnInviteLink, webLayout, new FrameBinding2(webFrame));
    }
    // Reached only after a break, with id set to the first ID whose lookup returned null. For
    // example, if btnRefer is absent, the message ends with its resource name, and btnInviteLink,
    // webLayout and webFrame are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
