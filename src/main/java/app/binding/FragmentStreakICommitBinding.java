/*
 * Resolves the views of the streak commit fragment layout into typed fields. Those views are a
 * toolbar include, head and body texts, a RecyclerView of streak days, an XP text and a
 * MaterialCardView named btnCommit. inflate creates the tree, and bind resolves each id in a fixed
 * order. It stops at the first absent view and throws a NullPointerException that names it. Only
 * the toolbar is wrapped in its own binding; every other view is stored as found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for {@code res/layout/fragment_streak_i_commit.xml}.
 */
public final class FragmentStreakICommitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included toolbar, produced by ToolbarBinding.bind during bind.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView txtStreakCommitHead;

  @NonNull
  public final AppCompatTextView txtStreakCommitBody;

  /**
   * bind sets no adapter or layout manager on it; it is stored exactly as found.
   */
  @NonNull
  public final RecyclerView recvStreakDays;

  @NonNull
  public final AppCompatTextView txtXPDays;

  @NonNull
  public final MaterialCardView btnCommit;

  private FragmentStreakICommitBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView txtStreakCommitHead,
      @NonNull AppCompatTextView txtStreakCommitBody,
      @NonNull RecyclerView recvStreakDays,
      @NonNull AppCompatTextView txtXPDays,
      @NonNull MaterialCardView btnCommit) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.txtStreakCommitHead = txtStreakCommitHead;
    this.txtStreakCommitBody = txtStreakCommitBody;
    this.recvStreakDays = recvStreakDays;
    this.txtXPDays = txtXPDays;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreakICommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for the common case: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreakICommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches the root, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_streak_i_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreakICommitBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break reports the right view. Because lookups run in a
    // fixed order, the first absent view is the one named when several are missing.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.txtStreakCommitHead;
      AppCompatTextView txtStreakCommitHead = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakCommitHead == null) {
        break missingId;
      }
      id = R.id.txtStreakCommitBody;
      AppCompatTextView txtStreakCommitBody = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakCommitBody == null) {
        break missingId;
      }
      id = R.id.recvStreakDays;
      RecyclerView recvStreakDays = ViewBindings.findChildViewById(rootView, id);
      if (recvStreakDays == null) {
        break missingId;
      }
      id = R.id.txtXPDays;
      AppCompatTextView txtXPDays = ViewBindings.findChildViewById(rootView, id);
      if (txtXPDays == null) {
        break missingId;
      }
      id = R.id.btnCommit;
      MaterialCardView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after every child was found; a root of any other
      // type throws ClassCastException at this point.
      return new FragmentStreakICommitBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, txtStreakCommitHead, txtStreakCommitBody, recvStreakDays, txtXPDays, btnCommit);
    }
    // Converts the id stored before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
