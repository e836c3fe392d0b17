/*
 * Binds the layout_task_details view tree, whose root is an ElasticLayout. The two-argument
 * inflate inflates under a parent without attaching and passes the root to bind. The
 * three-argument form then adds the bound root to the parent on request. bind looks up seventeen
 * children in a fixed order and throws a NullPointerException naming the first missing ID. It
 * wraps fifteen of them, with the root, in one binding. The binding holds references only; no view
 * state is read or changed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticLayout;

import androidx.viewbinding.ViewBindings;

import level.game.R;

import pl.droidsonroids.gif.GifImageView;

public final class TaskDetailsBinding {
   /**
    * The view given to bind, cast to ElasticLayout only after every child lookup has succeeded.
    */
   public final ElasticLayout root;

   public final AppCompatImageView imgDelete;

   public final AppCompatImageView imgLock;

   public final AppCompatImageView imgTask;

   /**
    * The RelativeLayout found under layoutForBgColor.
    */
   public final RelativeLayout layoutForBgColor;

   /**
    * The card found under layoutMain.
    */
   public final MaterialCardView layoutMain;

   public final RelativeLayout layoutReferralOverlay;

   /**
    * Typed RelativeLayout, the class the lookup under lottie_double_xp casts to. Lottie methods
    * are therefore not available on this field directly.
    */
   public final RelativeLayout lottieDoubleXp;

   /**
    * The LottieAnimationView found under lottie_main.
    */
   public final LottieAnimationView lottieMain;

   public final AppCompatImageView timeImg;

   public final AppCompatTextView txtCoachName;

   public final AppCompatTextView txtTaskPoints;

   public final AppCompatTextView txtTaskTime;

   public final AppCompatTextView txtTaskType;

   public final AppCompatTextView txtTitle;

   public final AppCompatImageView xpImg;

   /**
    * Parameters map one to one onto the fields in declaration order. The call at the end of bind
    * relies on this order, so inserting a parameter means updating that call too.
    */
   public TaskDetailsBinding(ElasticLayout root, AppCompatImageView deleteImage,
       AppCompatImageView lockImage, AppCompatImageView taskImage, RelativeLayout bgColorLayout,
       MaterialCardView mainCard, RelativeLayout referralOverlay, RelativeLayout doubleXpLayout,
       LottieAnimationView mainLottie, AppCompatImageView timeImage,
       AppCompatTextView coachNameText, AppCompatTextView taskPointsText,
       AppCompatTextView taskTimeText, AppCompatTextView taskTypeText, AppCompatTextView titleText,
       AppCompatImageView xpImage) {
     this.root = root;
     this.imgDelete = deleteImage;
     this.imgLock = lockImage;
     this.imgTask = taskImage;
     this.layoutForBgColor = bgColorLayout;
     this.layoutMain = mainCard;
     this.layoutReferralOverlay = referralOverlay;
     this.lottieDoubleXp = doubleXpLayout;
     this.lottieMain = mainLottie;
     this.timeImg = timeImage;
     this.txtCoachName = coachNameText;
     this.txtTaskPoints = taskPointsText;
     this.txtTaskTime = taskTimeText;
     this.txtTaskType = taskTypeText;
     this.txtTitle = titleText;
     this.xpImg = xpImage;
   }

   /**
    * Binds first and attaches after, so if a child is missing the exception leaves parent
    * untouched. parent must be non-null when attachToParent is true.
    */
   public static TaskDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
     TaskDetailsBinding binding = inflate(inflater, parent);
     if (attachToParent) {
       parent.addView(binding.root);
     }
     return binding;
   }

   public static TaskDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
     // attachToRoot false lets parent provide layout params for the root without adding it.
     return bind(inflater.inflate(R.layout.layout_task_details, parent, false));
   }

   public static TaskDetailsBinding bind(View view) {
     // gifXP is the first required child; with that ID absent, nothing else is checked.
     int id = R.id.gifXP;
     // The cast to GifImageView runs before the null check. Casting null is allowed, but a view of
     // another class under gifXP throws ClassCastException here. The same holds for each cast
     // below.
     View gifView = (GifImageView) ViewBindings.findChildViewById(view, id);
     if (gifView == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // The three images are checked as delete, lock, then task, and this order decides which ID is
     // reported when several are missing.
     id = R.id.imgDelete;
     AppCompatImageView deleteImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
     if (deleteImage == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.imgLock;
     AppCompatImageView lockImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
     if (lockImage == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.imgTask;
     AppCompatImageView taskImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
     if (taskImage == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // With imgTask and layoutMain both missing, the message names imgTask, because checks stop at
     // the first failure.
     id = R.id.layoutForBgColor;
     RelativeLayout bgColorLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
     if (bgColorLayout == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.layoutMain;
     MaterialCardView mainCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
     if (mainCard == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // layoutReferralOverlay must be present.
     id = R.id.layoutReferralOverlay;
     RelativeLayout referralOverlay = (RelativeLayout) ViewBindings.findChildViewById(view, id);
     if (referralOverlay == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // The two IDs with underscores, lottie_double_xp and lottie_main, resolve to a RelativeLayout
     // and a LottieAnimationView respectively.
     id = R.id.lottie_double_xp;
     RelativeLayout doubleXpLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
     if (doubleXpLayout == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.lottie_main;
     LottieAnimationView mainLottie = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
     if (mainLottie == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.timeImg;
     AppCompatImageView timeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
     if (timeImage == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // The text lookups start here; each view found is cast to AppCompatTextView.
     id = R.id.txtCoachName;
     AppCompatTextView coachNameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
     if (coachNameText == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // txtRecommendation is required. Its absence throws here, though the returned binding has no
     // field for it.
     id = R.id.txtRecommendation;
     AppCompatTextView txtRecommendation = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
     if (txtRecommendation == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // Points, time and type texts follow in that order.
     id = R.id.txtTaskPoints;
     AppCompatTextView taskPointsText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
     if (taskPointsText == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.txtTaskTime;
     AppCompatTextView taskTimeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
     if (taskTimeText == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.txtTaskType;
     AppCompatTextView taskTypeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
     if (taskTypeText == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     id = R.id.txtTitle;
     AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
     if (titleText == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // xpImg is the last check; reaching the return means every one of the seventeen IDs resolved.
     id = R.id.xpImg;
     AppCompatImageView xpImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
     if (xpImage == null) {
       throw new NullPointerException(
           "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }
     // The root cast to ElasticLayout throws ClassCastException for any other root class, and it
     // runs only after all lookups pass.
     return new TaskDetailsBinding((ElasticLayout) view, deleteImage, lockImage, taskImage, bgColorLayout, mainCard, referralOverlay, doubleXpLayout, mainLottie, timeImage, coachNameText, taskPointsText, taskTimeText, taskTypeText, titleText, xpImage);
   }
 }
