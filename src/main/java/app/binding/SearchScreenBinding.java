/*
 * Binds the section toolbar used inside several screens from a view that is already inflated. bind
 * requires fourteen child IDs in a fixed order and keeps twelve of them in fields. layoutBtns and
 * mainLayout must exist but are not stored, and the root is cast to RelativeLayout partway
 * through. The first missing ID ends bind with a NullPointerException that names it. The
 * constructor stores views only and has no root field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticImageView;
import com.skydoves.elasticviews.ElasticLayout;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class SearchScreenBinding {

  public final ElasticImageView btnDownload;
  public final ElasticImageView btnFavourite;
  public final ElasticImageView customBackBtn;
  public final ElasticLayout cvAllCategories;
  public final AppCompatEditText etSearch;
  public final ElasticImageView moreArrow;
  public final AppCompatImageView imgSectionBg;
  public final LinearLayout searchLayout;
  public final RecyclerView recyclerViewTags;
  public final AppCompatTextView txtSectionTitle;
  public final AppCompatTextView selectedItemName;
  public final View gradientView;

  /**
   * Arguments map by position, and some names differ from their fields. downloadButton goes to
   * btnDownload, favouriteButton to btnFavourite and backButton to customBackBtn. categoriesLayout
   * goes to cvAllCategories, searchField to etSearch and sectionBackground to imgSectionBg.
   * tagsRecycler goes to recyclerViewTags and sectionTitle to txtSectionTitle.
   */
  public SearchScreenBinding(ElasticImageView downloadButton, ElasticImageView favouriteButton,
      ElasticImageView backButton, ElasticLayout categoriesLayout, AppCompatEditText searchField,
      ElasticImageView moreArrow, AppCompatImageView sectionBackground,
      LinearLayout searchLayout, RecyclerView tagsRecycler, AppCompatTextView sectionTitle,
      AppCompatTextView selectedItemName, View gradientView) {
    this.btnDownload = downloadButton;
    this.btnFavourite = favouriteButton;
    this.customBackBtn = backButton;
    this.cvAllCategories = categoriesLayout;
    this.etSearch = searchField;
    this.moreArrow = moreArrow;
    this.imgSectionBg = sectionBackground;
    this.searchLayout = searchLayout;
    this.recyclerViewTags = tagsRecycler;
    this.txtSectionTitle = sectionTitle;
    this.selectedItemName = selectedItemName;
    this.gradientView = gradientView;
  }

  /**
   * Several IDs differ from their fields. imgMoreArrow fills moreArrow, layoutSearch fills
   * searchLayout, txtSelectedItemName fills selectedItemName and viewGradient fills gradientView.
   */
  public static SearchScreenBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.btnDownload;
      ElasticImageView btnDownload = ViewBindings.findChildViewById(view, R.id.btnDownload);
      if (btnDownload == null) { break missingId; }

      id = R.id.btnFavourite;
      ElasticImageView btnFavourite = ViewBindings.findChildViewById(view, R.id.btnFavourite);
      if (btnFavourite == null) { break missingId; }

      id = R.id.customBackBtn;
      ElasticImageView customBackBtn = ViewBindings.findChildViewById(view, R.id.customBackBtn);
      if (customBackBtn == null) { break missingId; }

      id = R.id.cvAllCategories;
      ElasticLayout cvAllCategories = ViewBindings.findChildViewById(view, R.id.cvAllCategories);
      if (cvAllCategories == null) { break missingId; }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(view, R.id.etSearch);
      if (etSearch == null) { break missingId; }

      id = R.id.imgMoreArrow;
      ElasticImageView imgMoreArrow = ViewBindings.findChildViewById(view, R.id.imgMoreArrow);
      if (imgMoreArrow == null) { break missingId; }

      id = R.id.imgSectionBg;
      AppCompatImageView imgSectionBg = ViewBindings.findChildViewById(view, R.id.imgSectionBg);
      if (imgSectionBg == null) { break missingId; }

      id = R.id.layoutBtns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(view, R.id.layoutBtns);
      if (layoutBtns == null) { break missingId; }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(view, R.id.layoutSearch);
      if (layoutSearch == null) { break missingId; }

      // This cast sits after nine lookups and before mainLayout. A root of another type that has
      // those nine children throws ClassCastException here, before the remaining IDs are checked.
      RelativeLayout root = (RelativeLayout) view;
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(view, R.id.mainLayout);
      if (mainLayout == null) { break missingId; }

      id = R.id.recyclerViewTags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(view, R.id.recyclerViewTags);
      if (recyclerViewTags == null) { break missingId; }

      id = R.id.txtSectionTitle;
      AppCompatTextView txtSectionTitle = ViewBindings.findChildViewById(view, R.id.txtSectionTitle);
      if (txtSectionTitle == null) { break missingId; }

      id = R.id.txtSelectedItemName;
      AppCompatTextView txtSelectedItemName = ViewBindings.findChildViewById(view, R.id.txtSelectedItemName);
      if (txtSelectedItemName == null) { break missingId; }

      // viewGradient is typed as a plain View, so any view class under this ID passes.
      id = R.id.viewGradient;
      View viewGradient = ViewBindings.findChildViewById(view, R.id.viewGradient);
      if (viewGradient == null) { break missingId; }

      return new SearchScreenBinding(
          btnDownload, btnFavourite, customBackBtn, cvAllCategories, etSearch, imgMoreArrow,
          imgSectionBg, layoutSearch, recyclerViewTags, txtSectionTitle, txtSelectedItemName,
          viewGradient);
    }
    // For example, if etSearch is absent, id still equals R.id.etSearch and the message names that
    // resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
