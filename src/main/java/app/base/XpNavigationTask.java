/*
 * Picks the next screen after the XP display from GainXpActivity's imFrom value and, if needed,
 * its activity type. Each run makes exactly one choice.
 */
package app.base;

import level.game.view.activity.GainXpActivity;
import level.game.view.activity.PostMeditationJourney.MeditationShareActivity;
import level.game.view.activity.payment.PaymentPageActivity;
import level.game.view.activity.streak.StreakActivity;

import app.alerts.ActivityHelpersKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation logic executed after XP update is displayed.
 */
public final class XpNavigationTask implements Runnable {
    public final GainXpActivity activity;

    public XpNavigationTask(GainXpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GainXpActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // moodPriorityStartGame just closes this activity and launches nothing. It is checked
        // first, so the activity type does not matter for it.
        if (Intrinsics.areEqual(activity.getImFrom(), "moodPriorityStartGame")) {
            activity.finish();
        } else if (Intrinsics.areEqual(activity.getImFrom(), "OnBoarding")) {
            // OnBoarding opens the payment page with OnboardingSourceExtras as the intent setup,
            // again whatever the activity type.
            ActivityHelpersKt.launchActivity(activity, PaymentPageActivity.class, OnboardingSourceExtras.INSTANCE);
        } else if (!Intrinsics.areEqual(activity.getImFrom(), "Mind") && !Intrinsics.areEqual(activity.getImFrom(), "Group_Meditation")
                && !Intrinsics.areEqual(String.valueOf(activity.getActivityType()), "2")) {
            // Reached only when imFrom is neither Mind nor Group_Meditation and the activity type
            // as text is not 2. For example, type 1 from any other source opens StreakActivity.
            ActivityHelpersKt.launchActivity(activity, StreakActivity.class, new StreakIntentSetup(activity));
        } else {
            // Mind, Group_Meditation or activity type 2 opens MeditationShareActivity with the
            // same StreakIntentSetup.
            ActivityHelpersKt.launchActivity(activity, MeditationShareActivity.class, new StreakIntentSetup(activity));
        }
    }
}
