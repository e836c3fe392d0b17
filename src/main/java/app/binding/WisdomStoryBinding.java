/*
 * Binds the wisdom story series screen: toolbar icons, header text views, a ProgressView, a
 * SwitchCompat, coach details and two RecyclerViews. It also holds included loader and empty-data
 * layouts wrapped in their own bindings. inflate creates the layout and delegates to bind, which
 * looks up every child by id in a fixed order and throws at the first one that is absent. Four
 * public fields are aliases: the constructor points scrollView, titleView, dndStatus and dndSwitch
 * at the same view objects as nestedScroll, txtTitle, txtDND and btnDndOnOff, so state set through
 * one name is seen through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.EmptyDataBinding;
import com.skydoves.progressview.ProgressView;
import de.hdodenhof.circleimageview.CircleImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_wisdom_story_series.xml}.
 */
public final class WisdomStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding produced by LoaderBinding.bind on the included loader view.
   */
  @NonNull
  public final LoaderBinding layoutLoader;

  /**
   * Imported from the binding package, unlike LoaderBinding, which lives in the same package as
   * this class.
   */
  @NonNull
  public final EmptyDataBinding layoutEmptyData;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout toolbarView;

  @NonNull
  public final AppCompatImageView customBackArrow;

  @NonNull
  public final AppCompatImageView imgSeriesFav;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Alias of nestedScroll. It gets no lookup or constructor argument of its own and refers to the
   * same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final View viewGradient;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Alias of txtTitle; both fields hold the same AppCompatTextView instance.
   */
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView txtTaskTime;

  @NonNull
  public final AppCompatTextView txtTaskPoints;

  @NonNull
  public final AppCompatTextView txtQuickDescription;

  @NonNull
  public final AppCompatTextView txtDayNumber;

  @NonNull
  public final ProgressView crdLine1;

  @NonNull
  public final RelativeLayout layoutBtnStartDay;

  @NonNull
  public final AppCompatTextView txtDND;

  /**
   * Alias of txtDND, assigned from the same constructor argument.
   */
  @NonNull
  public final AppCompatTextView dndStatus;

  @NonNull
  public final SwitchCompat btnDndOnOff;

  /**
   * Alias of btnDndOnOff; both references act on one SwitchCompat.
   */
  @NonNull
  public final SwitchCompat dndSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout layoutCoachDetails;

  @NonNull
  public final CircleImageView imgCoach;

  @NonNull
  public final AppCompatTextView txtCoachName;

  @NonNull
  public final AppCompatImageView imgCoachMore;

  @NonNull
  public final LinearLayout layoutAboutCoach;

  @NonNull
  public final AppCompatTextView txtAboutCoachBody;

  @NonNull
  public final AppCompatTextView txtMoreCoach;

  @NonNull
  public final AppCompatTextView txtSeeALl;

  @NonNull
  public final RecyclerView recvMoreFromCoach;

  /**
   * Takes the root plus 29 resolved children and fills the 33 public fields from them, four by
   * reusing an argument. Adding a view means adding a parameter, a field and the matching lookup
   * in bind.
   */
  private WisdomStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderBinding layoutLoader,
      @NonNull EmptyDataBinding layoutEmptyData,
      @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout toolbarView,
      @NonNull AppCompatImageView customBackArrow,
      @NonNull AppCompatImageView imgSeriesFav,
      @NonNull AppCompatImageView imgShare,
      @NonNull NestedScrollView nestedScroll,
      @NonNull RelativeLayout header,
      @NonNull View viewGradient,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTaskTime,
      @NonNull AppCompatTextView txtTaskPoints,
      @NonNull AppCompatTextView txtQuickDescription,
      @NonNull AppCompatTextView txtDayNumber,
      @NonNull ProgressView crdLine1,
      @NonNull RelativeLayout layoutBtnStartDay,
      @NonNull AppCompatTextView txtDND,
      @NonNull SwitchCompat btnDndOnOff,
      @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout layoutCoachDetails,
      @NonNull CircleImageView imgCoach,
      @NonNull AppCompatTextView txtCoachName,
      @NonNull AppCompatImageView imgCoachMore,
      @NonNull LinearLayout layoutAboutCoach,
      @NonNull AppCompatTextView txtAboutCoachBody,
      @NonNull AppCompatTextView txtMoreCoach,
      @NonNull AppCompatTextView txtSeeALl,
      @NonNull RecyclerView recvMoreFromCoach) {
    this.rootView = rootView;
    this.layoutLoader = layoutLoader;
    this.layoutEmptyData = layoutEmptyData;
    this.mainLayout = mainLayout;
    this.toolbarView = toolbarView;
    this.customBackArrow = customBackArrow;
    this.imgSeriesFav = imgSeriesFav;
    this.imgShare = imgShare;
    this.nestedScroll = nestedScroll;
    this.header = header;
    this.viewGradient = viewGradient;
    this.txtTitle = txtTitle;
    this.txtTaskTime = txtTaskTime;
    this.txtTaskPoints = txtTaskPoints;
    this.txtQuickDescription = txtQuickDescription;
    this.txtDayNumber = txtDayNumber;
    this.crdLine1 = crdLine1;
    this.layoutBtnStartDay = layoutBtnStartDay;
    this.txtDND = txtDND;
    this.btnDndOnOff = btnDndOnOff;
    this.recyclerView = recyclerView;
    this.layoutCoachDetails = layoutCoachDetails;
    this.imgCoach = imgCoach;
    this.txtCoachName = txtCoachName;
    this.imgCoachMore = imgCoachMore;
    this.layoutAboutCoach = layoutAboutCoach;
    this.txtAboutCoachBody = txtAboutCoachBody;
    this.txtMoreCoach = txtMoreCoach;
    this.txtSeeALl = txtSeeALl;
    this.recvMoreFromCoach = recvMoreFromCoach;
    // The aliases copy constructor arguments instead of doing separate lookups, so each pair of
    // fields always refers to the same view instance.
    this.scrollView = nestedScroll;
    this.titleView = txtTitle;
    this.dndStatus = txtDND;
    this.dndSwitch = btnDndOnOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisdomStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisdomStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent adds the root below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_wisdom_story_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisdomStoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the 29 lookups, so after a break it names the first missing view.
    // For example, if imgShare is missing, every lookup from nestedScroll onward is skipped and
    // the message names imgShare.
    missingId: {
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the later lookups, and
      // works on that included view's own subtree. It is not covered by this method's missing-id
      // message.
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.layoutEmptyData;
      View layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }
      // Same pattern for the empty-data include, with its binding class taken from the binding
      // package.
      EmptyDataBinding binding_layoutEmptyData = EmptyDataBinding.bind(layoutEmptyData);
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.toolbarView;
      RelativeLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.customBackArrow;
      AppCompatImageView customBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (customBackArrow == null) {
        break missingId;
      }
      id = R.id.imgSeriesFav;
      AppCompatImageView imgSeriesFav = ViewBindings.findChildViewById(rootView, id);
      if (imgSeriesFav == null) {
        break missingId;
      }
      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }
      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.viewGradient;
      // Looked up as a plain View, so only its presence is checked, not its widget type.
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.txtTaskTime;
      AppCompatTextView txtTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskTime == null) {
        break missingId;
      }
      id = R.id.txtTaskPoints;
      AppCompatTextView txtTaskPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskPoints == null) {
        break missingId;
      }
      id = R.id.txtQuickDescription;
      AppCompatTextView txtQuickDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtQuickDescription == null) {
        break missingId;
      }
      id = R.id.txtDayNumber;
      AppCompatTextView txtDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDayNumber == null) {
        break missingId;
      }
      id = R.id.crdLine1;
      ProgressView crdLine1 = ViewBindings.findChildViewById(rootView, id);
      if (crdLine1 == null) {
        break missingId;
      }
      id = R.id.layoutBtnStartDay;
      RelativeLayout layoutBtnStartDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnStartDay == null) {
        break missingId;
      }
      id = R.id.txtDND;
      AppCompatTextView txtDND = ViewBindings.findChildViewById(rootView, id);
      if (txtDND == null) {
        break missingId;
      }
      id = R.id.btnDndOnOff;
      SwitchCompat btnDndOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnDndOnOff == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.layoutCoachDetails;
      RelativeLayout layoutCoachDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoachDetails == null) {
        break missingId;
      }
      id = R.id.imgCoach;
      CircleImageView imgCoach = ViewBindings.findChildViewById(rootView, id);
      if (imgCoach == null) {
        break missingId;
      }
      id = R.id.txtCoachName;
      AppCompatTextView txtCoachName = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachName == null) {
        break missingId;
      }
      id = R.id.imgCoachMore;
      AppCompatImageView imgCoachMore = ViewBindings.findChildViewById(rootView, id);
      if (imgCoachMore == null) {
        break missingId;
      }
      id = R.id.layoutAboutCoach;
      LinearLayout layoutAboutCoach = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutCoach == null) {
        break missingId;
      }
      id = R.id.txtAboutCoachBody;
      AppCompatTextView txtAboutCoachBody = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutCoachBody == null) {
        break missingId;
      }
      id = R.id.txtMoreCoach;
      AppCompatTextView txtMoreCoach = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCoach == null) {
        break missingId;
      }
      id = R.id.txtSeeALl;
      AppCompatTextView txtSeeALl = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeALl == null) {
        break missingId;
      }
      id = R.id.recvMoreFromCoach;
      RecyclerView recvMoreFromCoach = ViewBindings.findChildViewById(rootView, id);
      if (recvMoreFromCoach == null) {
        break missingId;
      }

      // The argument order must match the constructor signature exactly. Many parameters share a
      // type, so swapping two AppCompatTextView arguments would still compile but bind the wrong
      // views.
      return new WisdomStoryBinding((RelativeLayout) rootView, binding_layoutLoader, binding_layoutEmptyData, mainLayout, toolbarView, customBackArrow, imgSeriesFav, imgShare, nestedScroll, header, viewGradient, txtTitle, txtTaskTime, txtTaskPoints, txtQuickDescription, txtDayNumber, crdLine1, layoutBtnStartDay, txtDND, btnDndOnOff, recyclerView, layoutCoachDetails, imgCoach, txtCoachName, imgCoachMore, layoutAboutCoach, txtAboutCoachBody, txtMoreCoach, txtSeeALl, recvMoreFromCoach);
    }
    // Reached only via a break; the integer id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
