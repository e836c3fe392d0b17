/*
 * Binds an included toolbar view, whose root must be a RelativeLayout, to its elastic image
 * buttons, a download animation, a page title and a crown image. Other bindings call bind on the
 * view they found under R.id.layoutToolbar. A missing toolbar child therefore surfaces as a
 * missing-ID error that names the inner child. The lookups run in a fixed nested order, and the
 * first null falls through to one throw.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.elasticviews.ElasticImageView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class ToolbarBinding {
    public final ElasticImageView customBackBtn;
    public final ElasticImageView imgCross;
    public final ElasticImageView imgBtnDownload;
    /**
     * Found under R.id.imgLeftEndBtnFav.
     */
    public final ElasticImageView imgLeftEndBtnFav;
    /**
     * Found under R.id.imgLeftEndBtnShare.
     */
    public final ElasticImageView leftEndShareButton;
    /**
     * Found under R.id.lottieDownloading.
     */
    public final LottieAnimationView downloadingAnimation;
    /**
     * Found under R.id.txtPageTitle.
     */
    public final AppCompatTextView pageTitleText;
    public final RelativeLayout root;
    /**
     * The same object as root, since the constructor assigns both from one argument.
     */
    public final RelativeLayout toolbarContainer;
    public final AppCompatImageView crown;

    /**
     * The five ElasticImageView parameters come first, in the order back, download, cross, fav,
     * share. That order must be kept, because swapping them still compiles.
     */
    public ToolbarBinding(ElasticImageView backButton, ElasticImageView downloadButton, ElasticImageView crossButton, ElasticImageView leftEndFavButton, ElasticImageView leftEndShareButton, RelativeLayout root, LottieAnimationView downloadingAnimation, AppCompatTextView pageTitleText, AppCompatImageView crown) {
        this.root = root;
        this.toolbarContainer = root;
        this.crown = crown;
        this.customBackBtn = backButton;
        this.imgBtnDownload = downloadButton;
        this.imgCross = crossButton;
        this.imgLeftEndBtnFav = leftEndFavButton;
        this.leftEndShareButton = leftEndShareButton;
        this.downloadingAnimation = downloadingAnimation;
        this.pageTitleText = pageTitleText;
    }

    public static ToolbarBinding bind(View view) {
        int id = R.id.customBackBtn;
        ElasticImageView backButton = (ElasticImageView) ViewBindings.findChildViewById(view, R.id.customBackBtn);
        if (backButton != null) {
            id = R.id.imgBtnDownload;
            ElasticImageView downloadButton = (ElasticImageView) ViewBindings.findChildViewById(view, R.id.imgBtnDownload);
            if (downloadButton != null) {
                id = R.id.imgCross;
                ElasticImageView crossButton = (ElasticImageView) ViewBindings.findChildViewById(view, R.id.imgCross);
                if (crossButton != null) {
                    id = R.id.imgLeftEndBtn;
                    // imgLeftEndBtn must exist for bind to succeed, but no field keeps it.
                    ElasticImageView leftEndButton = (ElasticImageView) ViewBindings.findChildViewById(view, R.id.imgLeftEndBtn);
                    if (leftEndButton != null) {
                        id = R.id.imgLeftEndBtnFav;
                        ElasticImageView leftEndFavButton = (ElasticImageView) ViewBindings.findChildViewById(view, R.id.imgLeftEndBtnFav);
                        if (leftEndFavButton != null) {
                            id = R.id.imgLeftEndBtnShare;
                            ElasticImageView leftEndShareButton = (ElasticImageView) ViewBindings.findChildViewById(view, R.id.imgLeftEndBtnShare);
                            if (leftEndShareButton != null) {
                                // The root cast happens only after the six image buttons are
                                // found. A root that is not a RelativeLayout then throws
                                // ClassCastException.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                id = R.id.layoutEndBtn;
                                // A presence check only, and the end button layout is not stored.
                                LinearLayout endButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEndBtn);
                                if (endButtonLayout != null) {
                                    id = R.id.lottieDownloading;
                                    LottieAnimationView downloadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieDownloading);
                                    if (downloadingAnimation != null) {
                                        id = R.id.txtPageTitle;
                                        AppCompatTextView pageTitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtPageTitle);
                                        if (pageTitleText != null) {
                                            id = R.id.crown;
                                            AppCompatImageView crown = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.crown);
                                            // With no braces, only the return depends on this
                                            // test. A null crown falls out of every nested block
                                            // to the throw, with id set to R.id.crown.
                                            if (crown != null)
                                            return new ToolbarBinding(backButton, downloadButton, crossButton, leftEndFavButton, leftEndShareButton, relativeLayout, downloadingAnimation, pageTitleText, crown);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID assigned. For example, when only txtPageTitle is absent, lookups
        // stop there and the message names txtPageTitle.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
