/*
 * Holds references to a home screen's views: panels, cards, texts, icons, a drawer, a bottom
 * navigation bar, a fragment container and several nested bindings. It has no inflate or bind
 * method. The constructor only stores each argument in the field of the same name, so whoever
 * builds it must already have found every view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticLayout;
import com.skydoves.progressview.ProgressView;

public final class HomeScreenBinding {
    public final BottomNavigationView bottomNavigation;
    public final RelativeLayout bottomLayout;
    public final ElasticLayout bottomPanel;
    public final AppCompatTextView coinsText;
    public final ElasticLayout centerPanel;
    public final RelativeLayout contentLayout;
    public final AppCompatImageView avatarImage;
    public final RelativeLayout emptyLayout;
    public final FrameLayout fragmentContainer;
    public final AppCompatTextView gemsText;
    public final MaterialCardView primaryCard;
    public final ProgressView levelProgress;
    public final AppCompatTextView xpText;
    public final ElasticLayout leftPanel;
    public final XpBinding xpBinding;
    public final RelativeLayout overlayLayout;
    public final LoaderBinding loaderBinding;
    public final FrameBinding levelBinding;
    public final common.NavBinding navBinding;
    public final ShopBinding shopBinding;
    public final StreakProgressBinding streakProgressBinding;
    /**
     * streakBinding is an ImageItemBinding and is a separate object from streakProgressBinding,
     * which is the StreakProgressBinding.
     */
    public final ImageItemBinding streakBinding;
    /**
     * An ImageCardRowBinding, which holds only an image, a card and their root.
     */
    public final ImageCardRowBinding profileBinding;
    public final RelativeLayout progressLayout;
    public final MaterialCardView secondaryCard;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView notificationIcon;
    /**
     * A DrawerLayout kept apart from root, which is a RelativeLayout.
     */
    public final DrawerLayout drawer;
    public final ElasticLayout rightPanel;
    public final RelativeLayout root;
    public final RelativeLayout toolbarLayout;
    public final AppCompatTextView titleText;
    /**
     * Typed as plain View, so only View methods are reachable without a cast.
     */
    public final View divider;

    /**
     * Parameter order does not follow field order. root, the four ElasticLayout panels and
     * titleText come first; coinsText, gemsText, xpText, levelProgress and divider come last. Many
     * parameters share a type: seven RelativeLayouts, four ElasticLayouts and four
     * AppCompatTextViews. Swapped arguments of the same type still compile and store the wrong
     * view in a field.
     */
    public HomeScreenBinding(RelativeLayout root, ElasticLayout leftPanel, ElasticLayout rightPanel, ElasticLayout bottomPanel, ElasticLayout centerPanel, AppCompatTextView titleText, MaterialCardView primaryCard, MaterialCardView secondaryCard, DrawerLayout drawer, RelativeLayout toolbarLayout, AppCompatImageView avatarImage, AppCompatImageView menuIcon, AppCompatImageView notificationIcon, RelativeLayout contentLayout, RelativeLayout progressLayout, ImageCardRowBinding profileBinding, ImageItemBinding streakBinding, ShopBinding shopBinding, common.NavBinding navBinding, FrameBinding levelBinding, LoaderBinding loaderBinding, RelativeLayout overlayLayout, XpBinding xpBinding, RelativeLayout bottomLayout, StreakProgressBinding streakProgressBinding, RelativeLayout emptyLayout, FrameLayout fragmentContainer, BottomNavigationView bottomNavigation, AppCompatTextView coinsText, AppCompatTextView gemsText, AppCompatTextView xpText, ProgressView levelProgress, View divider) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.centerPanel = centerPanel;
        this.titleText = titleText;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.drawer = drawer;
        this.toolbarLayout = toolbarLayout;
        this.avatarImage = avatarImage;
        this.menuIcon = menuIcon;
        this.notificationIcon = notificationIcon;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.profileBinding = profileBinding;
        this.streakBinding = streakBinding;
        this.shopBinding = shopBinding;
        // NavBinding comes from the common package, not from app.binding.
        this.navBinding = navBinding;
        this.levelBinding = levelBinding;
        this.loaderBinding = loaderBinding;
        this.overlayLayout = overlayLayout;
        this.xpBinding = xpBinding;
        this.bottomLayout = bottomLayout;
        this.streakProgressBinding = streakProgressBinding;
        this.emptyLayout = emptyLayout;
        this.fragmentContainer = fragmentContainer;
        this.bottomNavigation = bottomNavigation;
        this.coinsText = coinsText;
        this.gemsText = gemsText;
        this.xpText = xpText;
        this.levelProgress = levelProgress;
        this.divider = divider;
    }
}
