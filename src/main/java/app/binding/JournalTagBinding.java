/*
 * Inflates the fragment_journal_tag layout and resolves ten of its descendant views by id into
 * typed public fields, so callers reach them without their own findViewById calls. Control runs
 * from inflate to bind to the private constructor. inflate builds the view tree, and bind looks up
 * each id in a fixed order, building the binding only when every lookup succeeds. The toolbar
 * subtree is wrapped by ToolbarBinding.bind, and a missing view stops binding with an exception
 * that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/fragment_journal_tag.xml}.
 */
public final class JournalTagBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root view to RelativeLayout, so
   * a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * A nested binding for the toolbar subtree rather than a raw view; its own child views are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final MaterialCardView btnAddCategory;

  @NonNull
  public final RecyclerView recyclerTagList;

  @NonNull
  public final RelativeLayout layoutAddEditTag;

  @NonNull
  public final AppCompatTextView txtAddTagTitle;

  @NonNull
  public final AppCompatEditText etTagName;

  @NonNull
  public final MaterialCardView btnCancel;

  @NonNull
  public final MaterialCardView btnAddEdit;

  @NonNull
  public final AppCompatTextView txtBtnAddEdit;

  /**
   * Private, so instances come only from bind, after all ten references have been found non-null.
   */
  private JournalTagBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ToolbarBinding layoutToolbar, @NonNull MaterialCardView btnAddCategory, @NonNull RecyclerView recyclerTagList, @NonNull RelativeLayout layoutAddEditTag, @NonNull AppCompatTextView txtAddTagTitle, @NonNull AppCompatEditText etTagName, @NonNull MaterialCardView btnCancel, @NonNull MaterialCardView btnAddEdit, @NonNull AppCompatTextView txtBtnAddEdit) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.layoutToolbar = layoutToolbar;
    this.btnAddCategory = btnAddCategory;
    this.recyclerTagList = recyclerTagList;
    this.layoutAddEditTag = layoutAddEditTag;
    this.txtAddTagTitle = txtAddTagTitle;
    this.etTagName = etTagName;
    this.btnCancel = btnCancel;
    this.btnAddEdit = btnAddEdit;
    this.txtBtnAddEdit = txtBtnAddEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters. The view is then added by hand when attachToParent is true, which needs a non-null
   * parent in that case. The one-argument overload passes null and false and gets a detached tree.
   */
  @NonNull
  public static JournalTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_journal_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalTagBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labelled block is left it still holds the id
    // that failed. For example, if btnCancel is absent, the block breaks with id equal to
    // R.id.btnCancel and the message names that entry.
    int id;
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Fetched as a plain View because it is handed to ToolbarBinding.bind. That call runs before
      // the remaining lookups, so whatever it checks happens ahead of btnAddCategory.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.btnAddCategory;
      MaterialCardView btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
        break missingId;
      }
      id = R.id.recyclerTagList;
      RecyclerView recyclerTagList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTagList == null) {
        break missingId;
      }
      id = R.id.layoutAddEditTag;
      RelativeLayout layoutAddEditTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddEditTag == null) {
        break missingId;
      }
      id = R.id.txtAddTagTitle;
      AppCompatTextView txtAddTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddTagTitle == null) {
        break missingId;
      }
      id = R.id.etTagName;
      AppCompatEditText etTagName = ViewBindings.findChildViewById(rootView, id);
      if (etTagName == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      MaterialCardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnAddEdit;
      MaterialCardView btnAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEdit == null) {
        break missingId;
      }
      id = R.id.txtBtnAddEdit;
      AppCompatTextView txtBtnAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAddEdit == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument here is non-null.
      return new JournalTagBinding((RelativeLayout) rootView, mainLayout, binding_layoutToolbar, btnAddCategory, recyclerTagList, layoutAddEditTag, txtAddTagTitle, etTagName, btnCancel, btnAddEdit, txtBtnAddEdit);
    }
    // getResourceName gives the package:type/entry form of the id, so the message carries a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
