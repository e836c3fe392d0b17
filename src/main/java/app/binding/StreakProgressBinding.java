/*
 * Binds an already inflated streak and progress panel, whose root must be a RelativeLayout, to its
 * cards, elastic layouts, texts, GIF view and XP progress bar. bind looks up each child in a fixed
 * order, with one nested check per lookup. The first null drops through to a single throw that
 * names the ID stored last. Only found views are passed on, so a binding returned by bind has no
 * null fields. HomeScreenBinding holds one of these as streakProgressBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticLayout;
import com.skydoves.progressview.ProgressView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the streak and progress panel. Many looked up children must exist but are not kept: the
 * level XP card, both timer layouts, the hourglass animation and the
 * progress card.
 */
public final class StreakProgressBinding {
    public final AppCompatTextView boosterTimerText;
    /**
     * The view with R.id.layoutUserImage.
     */
    public final MaterialCardView userImageCard;
    /**
     * Found under R.id.txtCurrentStreakDays.
     */
    public final AppCompatTextView currentStreakDaysText;
    /**
     * Found under R.id.txtMyEarnedXp.
     */
    public final AppCompatTextView earnedXpText;
    /**
     * Found under R.id.layoutProgressLevelXP.
     */
    public final ElasticLayout progressLevelLayout;
    /**
     * Found under R.id.txtMyLevel.
     */
    public final AppCompatTextView levelText;
    /**
     * Found under R.id.crdAlarm.
     */
    public final MaterialCardView alarmCard;
    public final ElasticLayout reminderLayout;
    /**
     * Found under R.id.txtRemainingXPToReach.
     */
    public final AppCompatTextView remainingXpText;
    public final ElasticLayout streakLayout;
    public final RelativeLayout root;
    /**
     * Found under R.id.profilePic.
     */
    public final AppCompatImageView profileImage;
    public final MaterialCardView streakCard;

    /**
     * Found under R.id.cardCurrentStreak, the first child checked.
     */
    public final MaterialCardView currentStreakCard;
    public final GifImageView streakRecoveryGif;
    /**
     * Found under R.id.xpProgressView, the last child checked.
     */
    public final ProgressView xpProgress;

    /**
     * currentStreakCard is the last parameter, although it is assigned first. Callers outside bind
     * must match this order. With several MaterialCardView and AppCompatTextView parameters,
     * swapped arguments still compile.
     */
    public StreakProgressBinding(MaterialCardView alarmCard, ElasticLayout progressLevelLayout, ElasticLayout reminderLayout, ElasticLayout streakLayout, RelativeLayout root, MaterialCardView userImageCard, AppCompatImageView profileImage, MaterialCardView streakCard, GifImageView streakRecoveryGif, AppCompatTextView boosterTimerText, AppCompatTextView currentStreakDaysText, AppCompatTextView earnedXpText, AppCompatTextView levelText, AppCompatTextView remainingXpText, ProgressView xpProgress, MaterialCardView currentStreakCard) {
        this.currentStreakCard = currentStreakCard;
        this.alarmCard = alarmCard;
        this.progressLevelLayout = progressLevelLayout;
        this.reminderLayout = reminderLayout;
        this.streakLayout = streakLayout;
        this.root = root;
        this.userImageCard = userImageCard;
        this.profileImage = profileImage;
        this.streakCard = streakCard;
        this.streakRecoveryGif = streakRecoveryGif;
        this.boosterTimerText = boosterTimerText;
        this.currentStreakDaysText = currentStreakDaysText;
        this.earnedXpText = earnedXpText;
        this.levelText = levelText;
        this.remainingXpText = remainingXpText;
        this.xpProgress = xpProgress;
    }

    public static StreakProgressBinding bind(View view) {
        // The lookup order is cardCurrentStreak, crdAlarm, crdProgressLevelXP,
        // layoutProgressLevelXP, layoutReminder, layoutStreak, layoutTimer, layoutTimerStreak,
        // layoutUserImage, lottieHourGlass, profilePic, progressCard, streakCard,
        // streakRecoveryGif, txtBoosterTimer, txtCurrentStreakDays, txtMyEarnedXp, txtMyLevel,
        // txtRemainingXPToReach, xpProgressView. The error names only the first one missing.
        int id = R.id.cardCurrentStreak;
        MaterialCardView currentStreakCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cardCurrentStreak);
        if (currentStreakCard != null) {
            id = R.id.crdAlarm;
            MaterialCardView alarmCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.crdAlarm);
            if (alarmCard != null) {
                id = R.id.crdProgressLevelXP;
                // A presence check only, and the local is dropped after the test.
                MaterialCardView crdProgressLevelXP = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.crdProgressLevelXP);
                if (crdProgressLevelXP != null) {
                    id = R.id.layoutProgressLevelXP;
                    ElasticLayout progressLevelLayout = (ElasticLayout) ViewBindings.findChildViewById(view, R.id.layoutProgressLevelXP);
                    if (progressLevelLayout != null) {
                        id = R.id.layoutReminder;
                        ElasticLayout reminderLayout = (ElasticLayout) ViewBindings.findChildViewById(view, R.id.layoutReminder);
                        if (reminderLayout != null) {
                            id = R.id.layoutStreak;
                            ElasticLayout streakLayout = (ElasticLayout) ViewBindings.findChildViewById(view, R.id.layoutStreak);
                            if (streakLayout != null) {
                                id = R.id.layoutTimer;
                                // A presence check only, as is layoutTimerStreak below.
                                RelativeLayout layoutTimer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutTimer);
                                if (layoutTimer != null) {
                                    id = R.id.layoutTimerStreak;
                                    LinearLayout layoutTimerStreak = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTimerStreak);
                                    if (layoutTimerStreak != null) {
                                        // The root cast happens here, after eight children have
                                        // been found. A root of the wrong type is therefore
                                        // reported only once those exist, and it fails with
                                        // ClassCastException, not the missing-ID message.
                                        RelativeLayout relativeLayout = (RelativeLayout) view;
                                        id = R.id.layoutUserImage;
                                        MaterialCardView layoutUserImage = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.layoutUserImage);
                                        if (layoutUserImage != null) {
                                            id = R.id.lottieHourGlass;
                                            // A presence check only, and the animation view is not
                                            // stored.
                                            LottieAnimationView lottieHourGlass = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieHourGlass);
                                            if (lottieHourGlass != null) {
                                                id = R.id.profilePic;
                                                AppCompatImageView profileImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.profilePic);
                                                if (profileImage != null) {
                                                    id = R.id.progressCard;
                                                    // A presence check only.
                                                    MaterialCardView progressCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.progressCard);
                                                    if (progressCard != null) {
                                                        id = R.id.streakCard;
                                                        MaterialCardView streakCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.streakCard);
                                                        if (streakCard != null) {
                                                            id = R.id.streakRecoveryGif;
                                                            GifImageView streakRecoveryGif = (GifImageView) ViewBindings.findChildViewById(view, R.id.streakRecoveryGif);
                                                            if (streakRecoveryGif != null) {
                                                                id = R.id.txtBoosterTimer;
                                                                AppCompatTextView boosterTimerText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtBoosterTimer);
                                                                if (boosterTimerText != null) {
                                                                    id = R.id.txtCurrentStreakDays;
                                                                    AppCompatTextView currentStreakDaysText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtCurrentStreakDays);
                                                                    if (currentStreakDaysText != null) {
                                                                        id = R.id.txtMyEarnedXp;
                                                                        AppCompatTextView earnedXpText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtMyEarnedXp);
                                                                        if (earnedXpText != null) {
                                                                            id = R.id.txtMyLevel;
                                                                            AppCompatTextView levelText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtMyLevel);
                                                                            if (levelText != null) {
                                                                                id = R.id.txtRemainingXPToReach;
                                                                                AppCompatTextView remainingXpText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtRemainingXPToReach);
                                                                                if (remainingXpText != null) {
                                                                                    id = R.id.xpProgressView;
                                                                                    ProgressView xpProgress = (ProgressView) ViewBindings.findChildViewById(view, R.id.xpProgressView);
                                                                                    if (xpProgress != null) {
                                                                                        // Arguments follow the constructor's order, not the
                                                                                        // lookup order, with currentStreakCard passed last.
                                                                                        return new StreakProgressBinding(alarmCard, progressLevelLayout, reminderLayout, streakLayout, relativeLayout, layoutUserImage, profileImage, streakCard, streakRecoveryGif, boosterTimerText, currentStreakDaysText, earnedXpText, levelText, remainingXpText, xpProgress, currentStreakCard);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every child up to streakCard exists but streakRecoveryGif does not, id
        // was last set to R.id.streakRecoveryGif and the message names it. Children later in the
        // order are never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
